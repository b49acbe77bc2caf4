/*
 * Wraps one page of the user's notices in the shared response envelope. The list is reached
 * through getData().getRecords(), and each level is null if its field was never set.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Page of the user's notices: data.records.
 */
public class UserNoticeResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<UserNoticeBean> records;

        public List<UserNoticeBean> getRecords() {
            return records;
        }

        public void setRecords(List<UserNoticeBean> records) {
            this.records = records;
        }
    }
}
