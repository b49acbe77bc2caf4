/*
 * Static number helpers for map point lists: grid-snapped bounding boxes, even splitting of a
 * range, a polygon size check and a south-west point search. calculateBound finds the raw extent,
 * then calls calculateMaxLon and calculateMaxLat, which read the shared gridX and gridY sizes to
 * stretch the far edges. Both calculateDivision overloads always set the last divider to exactly
 * max.
 */
package com.lorvotro.gxlinmu.utils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

/**
 * Desc Math helper class
 */

public class MathUtil {

    /**
     * calculate bounds of the polygon points
     * @param input polygon points
     * @return bounds
     */
    public static double[] calculateBound(List<GeoPoint> input) {
        if (input == null || input.isEmpty()) {
            return null;
        }
        int size = input.size();
        // A single point gives a two-element {lat, lon} array instead of the four-element {minLat,
        // maxLat, minLon, maxLon}, so callers must check the length.
        if (size == 1) {
            return new double[]{input.get(0).getLatitude(), input.get(0).getLongitude()};
        }
        double minLat = input.get(0).getLatitude();
        double maxLat = minLat;
        double minLon = input.get(0).getLongitude();
        double maxLon = minLon;

        // The first point seeds all four extremes, and null points after it are skipped. else-if
        // is enough because a value below the minimum cannot also exceed the maximum.
        for (int i = 1; i < size; i++) {
            GeoPoint point = input.get(i);
            if (point != null) {
                double lat = point.getLatitude();
                double lon = point.getLongitude();
                if (lat < minLat) {
                    minLat = lat;
                } else if (lat > maxLat) {
                    maxLat = lat;
                }

                if (lon < minLon) {
                    minLon = lon;
                } else if (lon > maxLon) {
                    maxLon = lon;
                }
            }
        }
        // maxLon is widened first. calculateMaxLat reads only minLat, maxLat and minLon, so the
        // widened maxLon does not change its result.
        maxLon = calculateMaxLon(minLat, maxLat, minLon, maxLon);
        maxLat = calculateMaxLat(minLat, maxLat, minLon, maxLon);
        return new double[]{minLat, maxLat, minLon, maxLon};
    }


    /**
     * Grid cell sizes in metres. They are public and static, so a change by any caller affects
     * every later calculateBound call; a value of zero or less turns off snapping on that axis.
     */
    public static float gridY = 500;
    public static float gridX = 500;

    //计算边界
    private static double calculateMaxLon(double minLat, double maxLat, double minLon, double maxLon) {
        if (gridX > 0) {
            Polyline length = new Polyline();
            List<GeoPoint> lengthList = new ArrayList<>();
            lengthList.add(new GeoPoint(minLat, minLon));
            lengthList.add(new GeoPoint(minLat, maxLon));
            length.setPoints(lengthList);
            // The bottom edge at minLat is measured in metres. With gridX 500 and a 1200 m edge,
            // 1200 % 500 is 200 and num is 2.4. delta is then the longitude span of one 500 m
            // cell, and maxLon becomes minLon + 3 * delta, stretching the edge to about 1500 m. An
            // edge that is already a multiple of 500 is left unchanged.
            double distanceChang = length.getDistance();

            if (distanceChang % gridX != 0) {
                double num = distanceChang / gridX;
                double delta = (maxLon - minLon) / num;
                maxLon = (minLon + Math.ceil(num) * delta);
            }
        }
        return maxLon;
    }

    private static double calculateMaxLat(double minLat, double maxLat, double minLon, double maxLon) {
        if (gridY > 0) {
            Polyline width = new Polyline();
            List<GeoPoint> widthList = new ArrayList<>();
            widthList.add(new GeoPoint(minLat, minLon));
            widthList.add(new GeoPoint(maxLat, minLon));
            width.setPoints(widthList);
            // This is the same snapping as calculateMaxLon, applied to the west edge at minLon so
            // that it covers a whole number of gridY cells.
            double distanceKuan = width.getDistance();
            if (distanceKuan % gridY != 0) {
                double numKuan = distanceKuan / gridY;
                double deltaKuan = (maxLat - minLat) / numKuan;
                maxLat = (minLat + Math.ceil(numKuan) * deltaKuan);
            }
        }
        return maxLat;
    }

    /**
     * 把区间范围均分
     *
     * @param min           range min value
     * @param max           range max value
     * @param divisionCount count of the division
     * @return result dividers
     */
    public static double[] calculateDivision(double min, double max, int divisionCount) {
        if (divisionCount <= 1) {
            return new double[]{min, max};
        }
        double diff = max - min;
        if(Math.abs(diff) < 0.000001){
            return new double[]{min, max};
        }

        double[] output = new double[divisionCount + 1];
        output[0] = min;
        double delta = diff / divisionCount;
        int i = 1;
        for (; i <= divisionCount; i++) {
            double val = min + i * delta;
            output[i] = val;
        }
        // Overwriting the last entry with max removes floating-point drift. For example, min 0,
        // max 1 and 4 divisions give 0, 0.25, 0.5, 0.75, 1.
        output[i - 1] = max;
        return output;
    }

    /**
     * 按固定间隔区间划分
     * @param min   range min value
     * @param max   range max value
     * @param delta interval between dividers
     * @return result dividers
     */
    public static double[] calculateDivision(double min, double max, double delta){
        // With min 0, max 1 and delta 0.3, round(3.33) + 1 gives 4 values: 0, 0.3, 0.6, 1. The
        // final overwrite widens the last gap to 0.4. When the rounded quotient is 0, count is 1
        // and the single entry becomes max.
        int count = (int) Math.round((max - min) / delta) + 1;
        if (count <= 0) {
            return new double[]{min, max};
        }
        double[] output = new double[count];
        output[0] = min;
        int i = 1;
        for (; i < count; i++) {
            double val = min + i * delta;
            output[i] = val;
        }
        output[i - 1] = max;
        return output;
    }

    /**
     * decide whether the polygon is invalid
     * @param points polygon points
     * @return true if polygon has less than 3 points, otherwise false
     */
    public static boolean isInvalidPolygon(List<GeoPoint> points) {
        return points == null || points.size() < 3;
    }

    /**
     * find the south-west point of the given points
     * @param input points
     * @param threshold latitude difference below which points are compared by longitude
     * @return the south-west point, or null if input is empty
     */
    public static GeoPoint calculateSouthWestPoint(List<GeoPoint> input, double threshold) {
        if (input == null || input.isEmpty()) {
            return null;
        }
        GeoPoint output = input.get(0);
        double lat = output.getLatitude();
        double lon = output.getLongitude();
        int count = input.size();
        for (int i = 1; i < count; i++) {
            GeoPoint p = input.get(i);
            if (p == null) {
                continue;
            }
            // A point within threshold of the current best latitude counts as level with it and
            // wins only if it lies further west; any other point wins only if it lies further
            // south. The best point changes as the loop runs, so the result can depend on input
            // order.
            if (Math.abs(p.getLatitude() - lat) < threshold) {
                if (p.getLongitude() < lon) {
                    output = p;
                    lat = output.getLatitude();
                    lon = output.getLongitude();
                }
            } else if (p.getLatitude() < lat) {
                output = p;
                lat = output.getLatitude();
                lon = output.getLongitude();
            }
        }
        return output;
    }
}
