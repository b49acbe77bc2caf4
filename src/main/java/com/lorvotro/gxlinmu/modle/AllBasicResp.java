/*
 * Response wrapper that adds a list of BasicCodeBean entries as its data payload to the
 * MBaseResponse fields.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

public class AllBasicResp extends MBaseResponse {


    private List<BasicCodeBean> data;


    public List<BasicCodeBean> getData() {
        return data;
    }

    public void setData(List<BasicCodeBean> data) {
        this.data = data;
    }
}
