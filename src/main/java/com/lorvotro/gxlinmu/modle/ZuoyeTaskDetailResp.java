/*
 * Response type that inherits MBaseResponse and adds one ZuoyeBean in its data field.
 */
package com.lorvotro.gxlinmu.modle;

public class ZuoyeTaskDetailResp extends MBaseResponse {

    private ZuoyeBean data;

    public ZuoyeBean getData() {
        return data;
    }

    public void setData(ZuoyeBean data) {
        this.data = data;
    }
}
