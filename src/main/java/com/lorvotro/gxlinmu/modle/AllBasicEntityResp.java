package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * Basic codes for linking a job design: data is an object whose caiFaLxList holds the felling
 * types, each with its felling methods as children.
 */
public class AllBasicEntityResp extends MBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BasicCodeBean> caiFaLxList;

        public List<BasicCodeBean> getCaiFaLxList() {
            return caiFaLxList;
        }

        public void setCaiFaLxList(List<BasicCodeBean> caiFaLxList) {
            this.caiFaLxList = caiFaLxList;
        }
    }
}
