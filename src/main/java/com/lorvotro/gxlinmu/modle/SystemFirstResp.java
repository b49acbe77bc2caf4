package com.lorvotro.gxlinmu.modle;

/**
 * Newest system notice and the unread flag: data = {firstRecord, hasRead}.
 */
public class SystemFirstResp extends MBaseResponse {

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
        private SystemNoticeBean firstRecord;
        /**
         * "0" when everything is read, so the red dot is hidden.
         */
        private String hasRead;

        public SystemNoticeBean getFirstRecord() {
            return firstRecord;
        }

        public void setFirstRecord(SystemNoticeBean firstRecord) {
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
