/*
 * Response wrapper whose data payload is a list of DynamicFormMenuList entries.
 */
package com.lorvotro.gxlinmu.modle;

import com.lorvotro.gxlinmu.modle.task.DynamicFormMenuList;

import java.util.List;

public class DynamicFormMenu  extends MBaseResponse {

    private List<DynamicFormMenuList> data;

    public List<DynamicFormMenuList> getData() {
        return data;
    }

    public void setData(List<DynamicFormMenuList> data) {
        this.data = data;
    }
}
