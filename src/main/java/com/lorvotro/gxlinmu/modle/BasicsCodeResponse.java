/*
 * Response wrapper whose data payload is a list of BasicsCodeItemBean dictionary items.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

public class BasicsCodeResponse extends MBaseResponse {

    /**
     * Package-private, so classes in this package can reach the list without the getter.
     */
    List<BasicsCodeItemBean> data;

    public BasicsCodeResponse() {
    }

    public List<BasicsCodeItemBean> getData() {
        return data;
    }

    public void setData(List<BasicsCodeItemBean> data) {
        this.data = data;
    }

    /**
     * The output starts with the label FormDynamicResponse and holds only the data list, not the
     * base response fields.
     */
    @Override
    public String toString() {
        return "FormDynamicResponse{" +
                "data=" + data +
                '}';
    }
}
