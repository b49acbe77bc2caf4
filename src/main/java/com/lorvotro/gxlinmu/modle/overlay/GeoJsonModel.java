/*
 * Mirrors a GeoJSON Feature with only type and geometry. Other feature members, such as
 * properties, have no field here.
 */
package com.lorvotro.gxlinmu.modle.overlay;

/**
 * GeoJSON feature (type "Feature") wrapping one geometry.
 */
public class GeoJsonModel {

    private String type;
    private GeometryModel geometry;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GeometryModel getGeometry() {
        return geometry;
    }

    public void setGeometry(GeometryModel geometry) {
        this.geometry = geometry;
    }
}
