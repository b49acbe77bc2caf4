package com.lorvotro.gxlinmu.modle.overlay;

import com.google.gson.JsonArray;

/**
 * GeoJSON geometry: type ("Point", "LineString", "Polygon", "MultiPolygon") and its nested
 * coordinate arrays, positions as [lon, lat].
 */
public class GeometryModel {

    private String type;
    private JsonArray coordinates;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JsonArray getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(JsonArray coordinates) {
        this.coordinates = coordinates;
    }
}
