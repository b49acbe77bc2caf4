package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Banner list response: data is a list of images given by their file path.
 */
public class BannerResp extends MBaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Path on the server, turned into a URL by Utils.getPicFullPath.
         */
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
