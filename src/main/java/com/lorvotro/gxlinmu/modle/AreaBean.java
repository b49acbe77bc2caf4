/*
 * Tree node for an area, holding code, parent code, name, map latitude, longitude and zoom, plus
 * nested child areas.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

public class AreaBean{
    public String guid;
    public String parentCode;
    public String code;
    public String name;
    public double lat;
    public double lon;
    public double zoom;
    public List<AreaBean> child;
}
