/*
 * Response model for a single file result: it extends MBaseResponse and holds one DataBean with
 * three path and name strings.
 */
package com.lorvotro.gxlinmu.modle;

public class UploadFileBean extends MBaseResponse {

    /**
     * A single object, not a list as in MaterialBean; null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three strings are returned as stored, so each may be null.
     */
    public static class DataBean {
        private String filePath;
        private String newFilename;
        private String originalFilename;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getNewFilename() {
            return newFilename;
        }

        public void setNewFilename(String newFilename) {
            this.newFilename = newFilename;
        }

        public String getOriginalFilename() {
            return originalFilename;
        }

        public void setOriginalFilename(String originalFilename) {
            this.originalFilename = originalFilename;
        }
    }
}
