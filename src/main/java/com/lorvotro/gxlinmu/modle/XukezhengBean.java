/*
 * Adds a single ApplyBean data field to MBaseResponse, null until set.
 */
package com.lorvotro.gxlinmu.modle;

public class XukezhengBean extends MBaseResponse {

    private ApplyBean data;

    public ApplyBean getData() {
        return data;
    }

    public void setData(ApplyBean data) {
        this.data = data;
    }


}
