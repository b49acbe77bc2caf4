package com.lorvotro.gxlinmu.utils;

import android.util.Log;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * @Desc Geometry Helper
 */

public class GeometryHelper {
    /**
     * Stored on the instance; isInPolygon(point, polygon), calculateArea and calculateCenter do
     * not read jtsOriginPolygon, so they work even if construction failed.
     */
    private static final String TAG = "GeometryHelper";
    // scale factor applied to the planar area in squared degrees
    private static final double FACTOR = 9.101160000085981E9;

    // the geometry of origin polygon
    private Polygon jtsOriginPolygon ;
    // the area of origin polygon
    private double originPolygonArea = 0.0f;
    // the instance of geometry factory
    private GeometryFactory jtsFactory ;

    /**
     * Fewer than 3 points or a ring JTS rejects leaves jtsOriginPolygon null and the area at 0;
     * the methods that check for null then return false.
     */
    public GeometryHelper(List<GeoPoint> polygonPoints) {
        jtsFactory = new GeometryFactory();
        jtsOriginPolygon = convertToGeometry(polygonPoints);
        if (jtsOriginPolygon == null) {
            Log.e(TAG, "Failed to init GeometryHelper: invalid origin polygon points!");
            return;
        }
        // JTS gives area in squared lon/lat degrees, so FACTOR is applied here. It is computed
        // once, and getArea returns this cached value.
        originPolygonArea = jtsOriginPolygon.getArea() * FACTOR;
    }

    public double getArea() {
        return originPolygonArea;
    }

    /**
     * decide the point whether in the origin polygon
     * @param point geo point
     * @return true if it's inside the polygon, otherwise false
     */
    public boolean isInPolygon(GeoPoint point) {
        if (point == null) {
            Log.e(TAG, "Failed to decide: invalid point!");
            return false;
        }

        if (jtsOriginPolygon == null) {
            Log.e(TAG, "Failed ot decide: invalid polygon!");
            return false;
        }

        // JTS takes x as longitude and y as latitude. contains() is false for a point lying
        // exactly on the boundary.
        Geometry jtsPoint = jtsFactory.createPoint(new Coordinate(point.getLongitude(), point.getLatitude()));
        return jtsOriginPolygon.contains(jtsPoint);
    }

    /**
     * decide the point whether in the polygon
     * @param point geo point
     * @param polygon polygon points
     * @return true if it's inside the polygon, otherwise false
     */
    public boolean isInPolygon(GeoPoint point, List<GeoPoint> polygon) {
        // Builds a new polygon from the argument on every call.
        if (point == null) {
            Log.e(TAG, "Failed to decide: invalid point!");
            return false;
        }

        Polygon jtsPolygon = convertToGeometry(polygon);
        if (jtsPolygon == null) {
            Log.e(TAG, "Failed ot decide: invalid polygon!");
            return false;
        }

        Geometry jtsPoint = jtsFactory.createPoint(new Coordinate(point.getLongitude(), point.getLatitude()));
        return jtsPolygon.contains(jtsPoint);
    }

    /**
     * decide the two polygon whether intersect
     * @param polygon target polygon
     * @return true if they are intersected, otherwise false
     */
    public boolean intersect(List<GeoPoint> polygon) {
        if (jtsOriginPolygon == null) {
            Log.e(TAG, "Failed to decide intersect: invalid input polygon!");
            return false;
        }

        Polygon jtsPolygon = convertToGeometry(polygon);
        if (jtsPolygon == null) {
            Log.e(TAG, "Failed to decide intersect: invalid converted polygon!");
            return false;
        }

        // intersects() is also true when the polygons only touch at an edge or a vertex.
        return jtsOriginPolygon.intersects(jtsPolygon);
    }

    /**
     * calculate the area of a given polygon
     * @param polygonPoints polygon point
     * @return area of the polygon
     */
    public double calculateArea(List<GeoPoint> polygonPoints) {
        Polygon jtsPolygon = convertToGeometry(polygonPoints);
        if (jtsPolygon == null) {
            Log.e(TAG, "Failed to calculate polygon area: invalid polygon!");
            return 0.0;
        }
        // Uses the same scaling as the constructor, so the result is comparable with getArea().
        return jtsPolygon.getArea() * FACTOR;
    }

    /**
     * decide the two polygon whether intersect
     * @param minLat bounds min lat
     * @param maxLat bounds max lat
     * @param minLon bounds min lon
     * @param maxLon bounds max lon
     * @return true if they are intersected, otherwise false
     */
    public boolean intersect(double minLat, double maxLat, double minLon, double maxLon) {
        if (jtsOriginPolygon == null) {
            Log.e(TAG, "Failed to decide intersect: invalid input polygon!");
            return false;
        }

        // The box corners come only from these four values, so min and max may be swapped without
        // error.
        Polygon jtsPolygon = convertToGeometry(minLat, maxLat, minLon, maxLon);
        if (jtsPolygon == null) {
            Log.e(TAG, "Failed to decide intersect: invalid converted polygon!");
            return false;
        }

        return jtsOriginPolygon.intersects(jtsPolygon);
    }

    /**
     * calculate the intersection between two polygon
     * @param inputPolygon polygon points
     * @return return intersection polygon points
     */
    public  List<GeoPoint> intersection(List<GeoPoint> inputPolygon) {
        if (MathUtil.isInvalidPolygon(inputPolygon)) {
            Log.e(TAG, "Failed to calculate intersection: invalid input polygon!");
            return null;
        }

        Polygon input = convertToGeometry(inputPolygon);
        if (input == null) {
            Log.e(TAG, "Failed to calculate intersection: failed to convert geometry!");
            return null;
        }

        // Stays null if JTS throws, for example on a self-intersecting ring. createPolygon does
        // not reject such rings.
        Geometry intersection = null;
        try {
            intersection = jtsOriginPolygon.intersection(input);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (intersection == null) {
            Log.i(TAG, "No intersection");
            return null;
        }

        // When there is no overlap JTS returns an empty geometry, not null, and
        // convertFromGeometry then returns null.
        return convertFromGeometry(intersection);
    }


    /**
     * calculate the intersection between line and polygon
     * @param inputPolygon line points
     * @return return intersection points
     */
    public List<GeoPoint> intersectionLine(List<GeoPoint> inputPolygon) {
        // The list must not be null. A single point makes createLineString throw, which gives null
        // here.
        LineString input = convertToGeometryLine(inputPolygon);
        if (input == null) {
            Log.e(TAG, "Failed to calculate intersection: failed to convert geometry!");
            return null;
        }

        Geometry intersection = null;
        try {
            intersection = jtsOriginPolygon.intersection(input);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (intersection == null) {
            Log.i(TAG, "No intersection");
            return null;
        }

        return convertFromGeometry(intersection);
    }

    public GeoPoint calculateCenter(List<GeoPoint> polygon) {
        Polygon jtsPolygon = convertToGeometry(polygon);
        if (jtsPolygon == null) {
            return null;
        }

        // getInteriorPoint always lies inside the polygon, even a concave one, unlike the
        // centroid.
        Point p = null;
        try {
            p = jtsPolygon.getInteriorPoint();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (p == null) {
            Log.e(TAG, "Failed to calculate polygon center: invalid interior point!");
            return null;
        }

        // Point y is latitude and x is longitude; GeoPoint takes latitude first.
        return new GeoPoint(p.getY(), p.getX());
    }

    /**
     * decide if polygon is inside another polygon
     * @param polygon target polygon
     * @return true if the origin polygon is inside the target polygon
     */
    public boolean within(List<GeoPoint> polygon) {
        // True when the origin polygon lies inside the target; the boundaries may touch.
        if (jtsOriginPolygon == null) {
            Log.e(TAG, "Failed to decide within: invalid origin polygon!");
            return false;
        }

        Polygon jtsPolygon = convertToGeometry(polygon);
        if (jtsPolygon == null) {
            return false;
        }

        return jtsOriginPolygon.within(jtsPolygon);
    }

    /**
     * convert polygon points to jts geometry
     * @param polygon polygon points
     * @return jts geometry of the given polygon
     */
    private Polygon convertToGeometry(List<GeoPoint> polygon) {
        if (MathUtil.isInvalidPolygon(polygon)) {
            return null;
        }
        int polygonSize = polygon.size();
        // One extra slot closes the ring, because JTS needs the first and last coordinates to be
        // equal. For example, 3 points a,b,c become [a,b,c,a].
        Coordinate[] geoPolygon = new Coordinate[polygonSize + 1];
        int i = 0;
        for (GeoPoint p : polygon) {
            geoPolygon[i++] = new Coordinate(p.getLongitude(), p.getLatitude());
        }
        geoPolygon[polygonSize] = geoPolygon[0];

        Polygon jtsPolygon;
        try {
            // createPolygon throws if the ring is not closed or has fewer than 4 coordinates. It
            // does not check self-intersection.
            jtsPolygon = jtsFactory.createPolygon(geoPolygon);
        } catch (Exception ex) {
            Log.e(TAG, "Failed ot convert to geometry!", ex);
            return null;
        }
        return jtsPolygon;
    }

    /**
     * convert line points to jts line string
     * @param polygon line points
     * @return jts line string of the given points
     */
    private LineString convertToGeometryLine(List<GeoPoint> polygon) {
        Coordinate[] geoPolygon = new Coordinate[polygon.size()];
        int i = 0;
        for (GeoPoint p : polygon) {
            geoPolygon[i++] = new Coordinate(p.getLongitude(), p.getLatitude());
        }

        LineString jtsPolygon;
        try {
            jtsPolygon = jtsFactory.createLineString(geoPolygon);
        } catch (Exception ex) {
            Log.e(TAG, "Failed ot convert to geometry!", ex);
            return null;
        }
        return jtsPolygon;
    }

    /**
     * convert polygon points to jts geometry
     * @param minLat bounds min lat
     * @param maxLat bounds max lat
     * @param minLon bounds min lon
     * @param maxLon bounds max lon
     * @return jts geometry of the given polygon
     */
    private Polygon convertToGeometry(double minLat, double maxLat, double minLon, double maxLon) {
        // Corners run SW, NW, NE, SE and back to SW, with x as longitude.
        Coordinate[] geoPolygon = new Coordinate[5];
        geoPolygon[0] = new Coordinate(minLon, minLat);
        geoPolygon[1] = new Coordinate(minLon, maxLat);
        geoPolygon[2] = new Coordinate(maxLon, maxLat);
        geoPolygon[3] = new Coordinate(maxLon, minLat);
        geoPolygon[4] = geoPolygon[0];

        Polygon jtsPolygon;
        try {
            jtsPolygon = jtsFactory.createPolygon(geoPolygon);
        } catch (Exception ex) {
            Log.e(TAG, "Failed ot convert to geometry!", ex);
            return null;
        }
        return jtsPolygon;
    }

    /**
     * convert geometry to geo point
     * @param geometry geometry
     * @return geo points
     */
    private List<GeoPoint> convertFromGeometry(Geometry geometry) {
        if (geometry == null)
        {
            Log.e(TAG, "Failed to convert geometry to geo points: invalid geometry!");
            return null;
        }

        // getCoordinates flattens every part and ring into one array, including each ring's
        // closing vertex, with no separator.
        Coordinate[] coordinates = geometry.getCoordinates();
        if(coordinates == null || coordinates.length == 0)
        {
            return null;
        }

        int count = coordinates.length;

        List<GeoPoint> output = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            Coordinate coord = coordinates[i];
            if (coord == null) {
                Log.w(TAG, "Warning: empty coord [" + i + "]");
                continue;
            }

            // Converts back to GeoPoint order: latitude (y), then longitude (x).
            output.add(new GeoPoint(coord.y, coord.x));
        }

        return output;
    }
}
