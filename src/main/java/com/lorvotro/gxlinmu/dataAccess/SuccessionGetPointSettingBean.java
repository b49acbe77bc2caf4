package com.lorvotro.gxlinmu.dataAccess;

/**
 * Settings for continuous point taking (连续采点): the interval (size) and its kind
 * (getPointType). Also a row of the local settings table, so it holds basic types only.
 */
public class SuccessionGetPointSettingBean {

    private int size;
    private int getPointType;

    /**
     * Interval between two taken points: seconds or metres, after getPointType.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 0 takes points by time (按时间), 1 by distance (按距离).
     */
    public int getGetPointType() {
        return getPointType;
    }

    public void setGetPointType(int getPointType) {
        this.getPointType = getPointType;
    }
}
