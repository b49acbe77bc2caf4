package com.lorvotro.gxlinmu.utils;

import org.osmdroid.util.GeoPoint;

import java.util.List;

/**
 * Area of a WGS84 polygon on the sphere of equal area (authalic radius), in square metres.
 * Unlike GeometryHelper.calculateArea, which scales planar square degrees by one fixed factor,
 * this stays right at any latitude.
 */
public class AreaCalculator {

    /** Radius of the sphere with the WGS84 ellipsoid's surface area, in metres. */
    private static final double AUTHALIC_RADIUS = 6371007.181;

    /**
     * Absolute area of the ring; it may be open or closed, in either winding. Fewer than 3
     * points give 0.
     */
    public static double calculateArea(List<GeoPoint> points) {
        if (points == null || points.size() < 3) {
            return 0;
        }
        int size = points.size();
        double total = 0;
        GeoPoint previous = points.get(size - 1);
        double prevTanLat = Math.tan((Math.PI / 2 - Math.toRadians(previous.getLatitude())) / 2);
        double prevLon = Math.toRadians(previous.getLongitude());
        // Sum of the signed areas of the triangles between each edge and the north pole.
        for (GeoPoint point : points) {
            double tanLat = Math.tan((Math.PI / 2 - Math.toRadians(point.getLatitude())) / 2);
            double lon = Math.toRadians(point.getLongitude());
            total += polarTriangleArea(tanLat, lon, prevTanLat, prevLon);
            prevTanLat = tanLat;
            prevLon = lon;
        }
        return Math.abs(total * AUTHALIC_RADIUS * AUTHALIC_RADIUS);
    }

    private static double polarTriangleArea(double tan1, double lon1, double tan2, double lon2) {
        double deltaLon = lon1 - lon2;
        double t = tan1 * tan2;
        return 2 * Math.atan2(t * Math.sin(deltaLon), 1 + t * Math.cos(deltaLon));
    }
}
