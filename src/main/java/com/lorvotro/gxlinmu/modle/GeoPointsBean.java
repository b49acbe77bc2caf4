/*
 * Holder for a list of osmdroid GeoPoint objects. The constructor and setter store the given list
 * reference and the getter returns that same reference, so changes made through it are shared.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public class GeoPointsBean {

    private List<GeoPoint> list;

    public GeoPointsBean(List<GeoPoint> list) {
        this.list = list;
    }

    public List<GeoPoint> getList() {
        return list;
    }

    public void setList(List<GeoPoint> list) {
        this.list = list;
    }
}
