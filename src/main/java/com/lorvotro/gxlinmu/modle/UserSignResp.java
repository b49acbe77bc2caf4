/*
 * Adds a list of UserSignBean entries as data to MBaseResponse; the list may be null.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

public class UserSignResp extends MBaseResponse{

    private List<UserSignBean> data;

    public List<UserSignBean> getData() {
        return data;
    }

    public void setData(List<UserSignBean> data) {
        this.data = data;
    }

}
