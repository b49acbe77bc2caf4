/*
 * Wraps one page of the user's licence applications in the shared response envelope. The list is
 * reached through getData().getRecords(), and either level is null if its field was never set.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Page of the user's licence applications: data.records.
 */
public class ProgressResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ProgressBean> records;

        public List<ProgressBean> getRecords() {
            return records;
        }

        public void setRecords(List<ProgressBean> records) {
            this.records = records;
        }
    }
}
