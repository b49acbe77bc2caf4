/*
 * Wraps one page of system notices in the shared response envelope. The list is reached through
 * getData().getRecords(), and each level is null if its field was never set.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Page of system notices: data.records.
 */
public class SystemNoticeResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SystemNoticeBean> records;

        public List<SystemNoticeBean> getRecords() {
            return records;
        }

        public void setRecords(List<SystemNoticeBean> records) {
            this.records = records;
        }
    }
}
