package com.lorvotro.gxlinmu.modle;

/**
 * Response whose data is the notice letter as an HTML string.
 */
public class GaozhiResp extends MBaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
