package com.lorvotro.gxlinmu.modle;

/**
 * Response whose data is the promise letter as an HTML string.
 */
public class ProvinceResponse extends MBaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
