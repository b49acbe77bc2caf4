/*
 * Wraps one page of FAQ entries in the shared response envelope. Callers reach the list through
 * getData().getRecords(), and either step returns null if its field was never set.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Page of FAQ entries: data.records.
 */
public class ProblemBeanResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ProblemBean> records;

        public List<ProblemBean> getRecords() {
            return records;
        }

        public void setRecords(List<ProblemBean> records) {
            this.records = records;
        }
    }
}
