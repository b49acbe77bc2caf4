/*
 * Plain data holder bundling map points, an integer operation type and the id of the current
 * surface.
 */
package com.lorvotro.gxlinmu.activity.design.note;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public class EditData {

    /**
     * 地图点
     */
    public List<GeoPoint> points;

    /**
     * 操作类型
     */
    public int operationType;

    /**
     * 当前面id
     */
    public String id;
}
