package com.lorvotro.gxlinmu.modle;

/**
 * Response whose data is the calculated volume as a string.
 */
public class XujiBean extends MBaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
