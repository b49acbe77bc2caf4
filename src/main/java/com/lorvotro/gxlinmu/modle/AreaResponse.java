/*
 * Response that carries a list of AreaBean trees in a public data field.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

public class AreaResponse extends MBaseResponse {
    public List<AreaBean> data;
}
