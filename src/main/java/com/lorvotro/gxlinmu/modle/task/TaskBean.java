/*
 * Serializable holder for one task plot's data: identifiers, area, administrative code, land-use
 * type and category with numeric codes, GPS coordinates, status, review and upload fields. It also
 * carries raw Gson JSON objects and arrays and GeometryModel shapes. Only idy, ydlx, ydlb, gpsX,
 * gpsY, status and updateTime are public.
 */
package com.lorvotro.gxlinmu.modle.task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvotro.gxlinmu.modle.overlay.GeometryModel;

import java.io.Serializable;

public class TaskBean implements Serializable {
    private String guid;

    public String idy;

    private String mj;//面积
    private String fcBh;
    private String xuhao;

    private String polygon;
    private int saveVersion;
    private String creationTime;

    private String xzCode;   //行政代码
    public String ydlx; // 用地类型
    public String ydlb; // 用地类别

    public double gpsX;
    public double gpsY;
    private int ydlbbm;
    private int ydlxbm;
    private String year;
    private String diMing;
    /**
     * Every new instance starts editable, while int fields such as status and upload start at 0.
     */
    private boolean isEdit = true;
    public int status;
    private String remark;
    private String rejectReason; // 驳回原因
    public String updateTime;
    private int upload;

    private JsonObject data;
    private GeometryModel leftUpGeometry;
    private JsonArray yangfangList;
    private JsonArray xiaoYangdiList;
    private JsonObject yangdiDaka;
    private GeometryModel geoJson;
    private GeometryModel centroidGeoJson;
    private double minLon;
    private double maxLon;
}
