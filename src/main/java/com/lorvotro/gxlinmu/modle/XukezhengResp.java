/*
 * Wraps one page of issued felling licences in the shared response envelope. The list is reached
 * through getData().getRecords(), and each level is null if its field was never set.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Page of issued felling licences: data.records.
 */
public class XukezhengResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<XukezhengsBean> records;

        public List<XukezhengsBean> getRecords() {
            return records;
        }

        public void setRecords(List<XukezhengsBean> records) {
            this.records = records;
        }
    }
}
