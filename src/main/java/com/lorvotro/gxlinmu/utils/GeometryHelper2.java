package com.lorvotro.gxlinmu.utils;

import android.util.Log;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;

import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Stateless apart from the factory, so one shared instance serves all callers.
 */
public class GeometryHelper2 {
    private static final String TAG = "GeometryHelper2";
    private static GeometryHelper2 instance;
    private final GeometryFactory jtsFactory;

    // Private constructor to prevent instantiation outside the class
    private GeometryHelper2() {
        jtsFactory = new GeometryFactory();
    }

    // Method to get the singleton instance
    public static GeometryHelper2 getInstance() {
        // Double-checked locking
        if (instance == null) {
            synchronized (GeometryHelper2.class) {
                // Check again if instance is null to avoid creating multiple instances
                if (instance == null) {
                    instance = new GeometryHelper2();
                }
            }
        }
        return instance;
    }

    /**
     * decide whether the small polygon lies inside the big polygon
     *
     * @param polygonBig   big polygon points
     * @param polygonSmall small polygon points
     * @return true if the small polygon is inside the big polygon, otherwise false
     */
    public boolean isInPolygon(List<GeoPoint> polygonBig, List<GeoPoint> polygonSmall) {
        // Both polygons are rebuilt from the lists on every call. Either list with fewer than 3
        // points gives false.
        Polygon jtsOriginPolygonBig = convertToGeometry(polygonBig);
        if (jtsOriginPolygonBig == null) {
            Log.e(TAG, "Failed to init GeometryHelper: invalid origin polygon points!");
            return false;
        }

        Polygon jtsOriginPolygonSmall = convertToGeometry(polygonSmall);
        if (jtsOriginPolygonSmall == null) {
            Log.e(TAG, "Failed to init GeometryHelper: invalid origin polygon points!");
            return false;
        }

        // True only if no part of the small polygon lies outside the big one; shared boundary
        // segments are allowed.
        return jtsOriginPolygonBig.contains(jtsOriginPolygonSmall);
    }


    /**
     * convert polygon points to jts geometry
     *
     * @param polygon polygon points
     * @return jts geometry of the given polygon
     */
    private Polygon convertToGeometry(List<GeoPoint> polygon) {
        if (MathUtil.isInvalidPolygon(polygon)) {
            return null;
        }
        int polygonSize = polygon.size();
        // The extra slot repeats the first coordinate so the ring closes, as JTS requires.
        Coordinate[] geoPolygon = new Coordinate[polygonSize + 1];
        int i = 0;
        for (GeoPoint p : polygon) {
            geoPolygon[i++] = new Coordinate(p.getLongitude(), p.getLatitude());
        }
        geoPolygon[polygonSize] = geoPolygon[0];

        Polygon jtsPolygon;
        try {
            jtsPolygon = jtsFactory.createPolygon(geoPolygon);
        } catch (Exception ex) {
            Log.e(TAG, "Failed ot convert to geometry!", ex);
            return null;
        }
        return jtsPolygon;
    }
}
