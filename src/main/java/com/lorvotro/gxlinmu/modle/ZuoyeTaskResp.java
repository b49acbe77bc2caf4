/*
 * Wraps one page of job design records in the shared response envelope. The list is reached
 * through getData().getRecords(), and each level is null if its field was never set.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Page of job designs: data.records.
 */
public class ZuoyeTaskResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ZuoyeBean> records;

        public List<ZuoyeBean> getRecords() {
            return records;
        }

        public void setRecords(List<ZuoyeBean> records) {
            this.records = records;
        }
    }
}
