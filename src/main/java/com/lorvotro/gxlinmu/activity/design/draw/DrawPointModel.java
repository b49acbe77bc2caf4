/*
 * Holds the drawing state in plain fields: the point list, the coordinate mode, the preview and
 * import flags and the shape type.
 */
package com.lorvotro.gxlinmu.activity.design.draw;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class DrawPointModel implements DrawPointContract.Model {
    /**
     * getPointList returns this same list, not a copy, so a caller that clears or adds to it
     * changes the model's state.
     */
    private List<GeoPoint> pointList = new ArrayList<>();
    private boolean isPingMian = false;//默认经纬度
    private boolean isYulan = false;//是否预览
    private boolean isDaoruJson = false;//导入坐标
    /**
     * The default type 3 is the polygon case in DrawGeoPointActivity.isYulan, which draws only
     * with at least three points.
     */
    private int type = 3;//1.点 2.线 3.多边形

    @Override
    public List<GeoPoint> getPointList() {
        return pointList;
    }

    @Override
    public void setPointList(List<GeoPoint> pointList) {

    }

    @Override
    public boolean isPingMian() {
        return isPingMian;
    }

    @Override
    public void setPingMian(boolean pingMian) {
        isPingMian = pingMian;
    }

    @Override
    public void setType(int val) {
        type = val;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setYuLan(boolean isYuLan) {
        isYulan = isYuLan;
    }

    @Override
    public boolean isYulan() {
        return isYulan;
    }

    @Override
    public boolean isDaoruJson() {
        return isDaoruJson;
    }

    @Override
    public void setDaoruJson(boolean daoruJson) {
        isDaoruJson = daoruJson;
    }
}
