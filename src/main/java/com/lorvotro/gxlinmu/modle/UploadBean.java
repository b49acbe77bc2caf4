package com.lorvotro.gxlinmu.modle;

/**
 * Result of an attachment upload: data names the stored directory (xzdwCode) and file name.
 */
public class UploadBean extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String xzdwCode;
        private String filename;

        /**
         * Directory the file was stored in; later sent back as the attachment's xzdwCode.
         */
        public String getXzdwCode() {
            return xzdwCode;
        }

        public void setXzdwCode(String xzdwCode) {
            this.xzdwCode = xzdwCode;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
