package com.lorvotro.gxlinmu.modle;

import com.lorvotro.gxlinmu.modle.task.Xzcode;
import java.util.List;

/**
 * Response whose data is the full list of region codes.
 */
public class XzcodeResponse extends MBaseResponse {

    private List<Xzcode> data;

    public List<Xzcode> getData() {
        return data;
    }

    public void setData(List<Xzcode> data) {
        this.data = data;
    }
}
