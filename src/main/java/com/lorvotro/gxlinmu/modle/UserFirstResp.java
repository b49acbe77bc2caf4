package com.lorvotro.gxlinmu.modle;

/**
 * Newest user notice and the unread flag: data = {firstRecord, hasRead}.
 */
public class UserFirstResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when there is no notice.
         */
        private UserNoticeBean firstRecord;
        /**
         * "0" when everything is read, so the red dot is hidden.
         */
        private String hasRead;

        public UserNoticeBean getFirstRecord() {
            return firstRecord;
        }

        public void setFirstRecord(UserNoticeBean firstRecord) {
            this.firstRecord = firstRecord;
        }

        public String getHasRead() {
            return hasRead;
        }

        public void setHasRead(String hasRead) {
            this.hasRead = hasRead;
        }
    }
}
