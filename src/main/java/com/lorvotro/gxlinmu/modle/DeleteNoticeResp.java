/*
 * Wraps a paged list of DeleteNoticeBean in the common envelope: code, success and message come
 * from MBaseResponse, and the notices sit under data.records.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Page of the notices an administrator created: data.records.
 */
public class DeleteNoticeResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when absent. Reaching it as getData().getRecords() throws a NullPointerException if
         * data itself is null, so check data first.
         */
        private List<DeleteNoticeBean> records;

        public List<DeleteNoticeBean> getRecords() {
            return records;
        }

        public void setRecords(List<DeleteNoticeBean> records) {
            this.records = records;
        }
    }
}
