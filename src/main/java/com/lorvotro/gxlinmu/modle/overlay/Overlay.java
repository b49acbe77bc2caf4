/*
 * Serializable holder for one map feature: ids, names, parent and task links, split and merge ids,
 * integer operation and type codes, a modified flag, and its geometry in two text forms. WKT
 * strings for point, line and polygon can be set as ready text or built from osmdroid GeoPoint
 * values by overloaded setters that write longitude before latitude; the JSON-text fields are
 * stored as given and never synced with the WKT ones. Among the plain string setters, only setUuid
 * changes its input.
 */
package com.lorvotro.gxlinmu.modle.overlay;

import java.io.Serializable;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class Overlay implements Serializable {

    private String id;
    private String name;
    private String title;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    private String parentId;
    public String getMultiPolygon() {
        return multiPolygon;
    }

    private String multiPolygon;
    public void setMultiPolygon(String multiPolygon) {
        this.multiPolygon = multiPolygon;
    }

    private String point; //"POINT(105.33 16.38)"
    private String line;
    private String polygon;
    /**
     * splitLeftId, splitRightId and mergedId are only stored and returned; nothing in this class
     * fills or checks them.
     */
    private String splitLeftId;

    /**
     * Stores the text unchanged; the GeoPoint overload further down builds the POINT text itself
     * into the same field.
     */
    public void setPoint(String point) {
        this.point = point;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getSplitLeftId() {
        return splitLeftId;
    }

    public void setSplitLeftId(String splitLeftId) {
        this.splitLeftId = splitLeftId;
    }

    public String getSplitRightId() {
        return splitRightId;
    }

    public void setSplitRightId(String splitRightId) {
        this.splitRightId = splitRightId;
    }

    private String splitRightId;
    private String mergedId;

    public String getMergedId() {
        return mergedId;
    }

    public void setMergedId(String mergedId) {
        this.mergedId = mergedId;
    }

    private String geomType;
    public String getGeomType() {
        return geomType;
    }

    public void setGeomType(String geomType) {
        this.geomType = geomType;
    }

    /**
     * Plain ints with no range check; OperationType and OverlayType in this package declare int
     * constants, but nothing here ties this field or type to them.
     */
    private int operationType;




    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        // Removes every hyphen, so "12ab-34cd-56" is kept as "12ab34cd56"; a null argument throws
        // NullPointerException from replace.
        this.uuid=uuid.replace("-","");
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    private String uuid;
    private String taskId;

    private boolean modified;//如果有修改，此处为true

    public String getPointJsonText() {
        return pointJsonText;
    }

    public void setPointJsonText(String pointJsonText) {
        this.pointJsonText = pointJsonText;
    }

    public String getLineJsonText() {
        return lineJsonText;
    }

    public void setLineJsonText(String lineJsonText) {
        this.lineJsonText = lineJsonText;
    }

    private String pointJsonText;
    private String lineJsonText;


    private String creationTime;

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public String getMultiPolygonJsonText() {
        return multiPolygonJsonText;
    }

    public void setMultiPolygonJsonText(String multiPolygonJsonText) {
        this.multiPolygonJsonText = multiPolygonJsonText;
    }

    public String getPolygonJsonText() {
        return polygonJsonText;
    }

    public void setPolygonJsonText(String polygonJsonText) {
        this.polygonJsonText = polygonJsonText;
    }

    private String multiPolygonJsonText,polygonJsonText;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(GeoPoint point) {
        // Longitude comes first, so a point at latitude 22.8, longitude 108.3 becomes "POINT(108.3
        // 22.8)".
        this.point = "POINT(" + point.getLongitude() + " " + point.getLatitude() + ")";
    }

    public String getLine() {
        return line;
    }

    public void setLine(List<GeoPoint> linePoints) {

        StringBuilder lineString = new StringBuilder();
        lineString.append("LINESTRING(");
        // Counts points seen so far; when it equals the list size the current point is the last
        // and gets no trailing comma.
        int flag = 0;
        for (GeoPoint point : linePoints) {
            flag++;
            lineString.append(point.getLongitude() + " " + point.getLatitude());
            if (linePoints.size() != flag) {
                //需要添加逗号
                lineString.append(",");
            }
        }
        // Pairs are joined by a bare comma, so (1.0, 2.0) and (3.0, 4.0) give "LINESTRING(1.0
        // 2.0,3.0 4.0)"; an empty list gives "LINESTRING()".
        lineString.append(")");


        line = lineString.toString();
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(List<GeoPoint> polygonPoints) {
        StringBuilder polygonString = new StringBuilder();
        polygonString.append("POLYGON((");

        for (GeoPoint point : polygonPoints) {
            polygonString.append(point.getLongitude() + " " + point.getLatitude());
            // Every point, the last included, is followed by ", " because the closing copy of the
            // first point is always appended after the loop.
            polygonString.append(", ");
        }
        // Closes the ring by repeating the first point: (1,2), (3,4), (5,6) give "POLYGON((1.0
        // 2.0, 3.0 4.0, 5.0 6.0, 1.0 2.0))". An empty list makes get(0) throw
        // IndexOutOfBoundsException, and a list already ending with its first point gets it a
        // second time.
        polygonString.append(polygonPoints.get(0).getLongitude() + " " + polygonPoints.get(0).getLatitude());
        polygonString.append("))");

        polygon = polygonString.toString();
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
