/*
 * Plain data holder for one offline map: a name, a row id, a zoom range, a bounding box given by
 * its four edge coordinates, a tile count and a timestamp, all as public mutable fields.
 */
package com.lorvotro.mapview.bean;

public class OfflineMap {
    /**
     * 地图名称
     */
    public String name;

    public int rowid;
   /**
     * 缩放最小级别
     */
    public int zoomMin;

    /**
     * 缩放最大级别
     */
    public int zoomMax;

    /**
     * 东
     */
    public double east;

    /**
     * 南
     */
    public double south;

    /**
     * 西
     */
    public double west;

    /**
     * 北
     */
    public double north;

    /**
     * 瓦片数量
     */
    public int tilesCount;

    /**
     * 时间戳
     */
    public long timestamp;

}
