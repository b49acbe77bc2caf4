// Stand-in for osmdroid-shape (org.osmdroid:osmdroid-shape, not served): ShapeConverter.
package org.osmdroid.shape;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an ESRI shapefile (.shp) into osmdroid overlays: each polyline part becomes a
 * {@link Polyline}, each outer polygon ring a {@link Polygon} holding its holes. Shape types 3, 5
 * and their Z (13, 15) and M (23, 25) variants are read as 2D; other records are skipped.
 * Coordinates are taken as longitude (x) and latitude (y).
 */
public class ShapeConverter {
    private static final int FILE_CODE = 9994;
    private static final int HEADER_LENGTH = 100;

    public static List<Overlay> convert(MapView map, File file) throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
        if (buffer.capacity() < HEADER_LENGTH) {
            throw new IOException("not a shapefile (too short): " + file);
        }
        buffer.order(ByteOrder.BIG_ENDIAN);
        if (buffer.getInt(0) != FILE_CODE) {
            throw new IOException("not a shapefile (file code " + buffer.getInt(0) + "): " + file);
        }
        // The header gives the file length in 16-bit words; trust the smaller of it and the bytes read.
        long declared = (buffer.getInt(24) & 0xffffffffL) * 2;
        int end = (int) Math.min(declared, buffer.capacity());

        List<Overlay> overlays = new ArrayList<>();
        int position = HEADER_LENGTH;
        while (position + 8 <= end) {
            buffer.order(ByteOrder.BIG_ENDIAN);
            int contentLength = buffer.getInt(position + 4) * 2;
            int contentStart = position + 8;
            if (contentLength < 4 || contentStart + contentLength > end) {
                break;
            }
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int shapeType = buffer.getInt(contentStart);
            switch (shapeType) {
                case 3:
                case 13:
                case 23:
                    for (List<GeoPoint> part : readParts(buffer, contentStart)) {
                        Polyline polyline = map != null ? new Polyline(map) : new Polyline();
                        polyline.setPoints(part);
                        overlays.add(polyline);
                    }
                    break;
                case 5:
                case 15:
                case 25:
                    overlays.addAll(toPolygons(map, readParts(buffer, contentStart)));
                    break;
                default:
                    break;
            }
            position = contentStart + contentLength;
        }
        return overlays;
    }

    /** Reads the parts of a polyline or polygon record (little-endian content). */
    private static List<List<GeoPoint>> readParts(ByteBuffer buffer, int contentStart) {
        // Content: type(4) box(32) numParts(4) numPoints(4) parts(4*numParts) points(16*numPoints)
        int numParts = buffer.getInt(contentStart + 36);
        int numPoints = buffer.getInt(contentStart + 40);
        int partsStart = contentStart + 44;
        int pointsStart = partsStart + 4 * numParts;
        List<List<GeoPoint>> parts = new ArrayList<>();
        for (int i = 0; i < numParts; i++) {
            int from = buffer.getInt(partsStart + 4 * i);
            int to = i + 1 < numParts ? buffer.getInt(partsStart + 4 * (i + 1)) : numPoints;
            List<GeoPoint> points = new ArrayList<>();
            for (int p = from; p < to; p++) {
                double x = buffer.getDouble(pointsStart + 16 * p);
                double y = buffer.getDouble(pointsStart + 16 * p + 8);
                points.add(new GeoPoint(y, x));
            }
            if (!points.isEmpty()) {
                parts.add(points);
            }
        }
        return parts;
    }

    /**
     * Clockwise rings are outer rings, counter-clockwise ones holes (ESRI's rule); each hole goes
     * to the outer ring whose box holds its first point, else to the first outer ring.
     */
    private static List<Polygon> toPolygons(MapView map, List<List<GeoPoint>> rings) {
        List<List<GeoPoint>> outers = new ArrayList<>();
        List<List<List<GeoPoint>>> holes = new ArrayList<>();
        List<List<GeoPoint>> pendingHoles = new ArrayList<>();
        for (List<GeoPoint> ring : rings) {
            if (signedArea(ring) <= 0 || rings.size() == 1) {
                outers.add(ring);
                holes.add(new ArrayList<>());
            } else {
                pendingHoles.add(ring);
            }
        }
        if (outers.isEmpty()) {
            // Wrongly wound file: take every ring as an outer ring.
            for (List<GeoPoint> ring : pendingHoles) {
                outers.add(ring);
                holes.add(new ArrayList<>());
            }
            pendingHoles.clear();
        }
        for (List<GeoPoint> hole : pendingHoles) {
            int target = 0;
            GeoPoint first = hole.get(0);
            for (int i = 0; i < outers.size(); i++) {
                if (boxHolds(outers.get(i), first)) {
                    target = i;
                    break;
                }
            }
            holes.get(target).add(hole);
        }
        List<Polygon> polygons = new ArrayList<>();
        for (int i = 0; i < outers.size(); i++) {
            Polygon polygon = map != null ? new Polygon(map) : new Polygon();
            polygon.setPoints(outers.get(i));
            if (!holes.get(i).isEmpty()) {
                polygon.setHoles(holes.get(i));
            }
            polygons.add(polygon);
        }
        return polygons;
    }

    /** Shoelace sum with x = longitude, y = latitude: negative for clockwise rings. */
    private static double signedArea(List<GeoPoint> ring) {
        double sum = 0;
        for (int i = 0; i < ring.size(); i++) {
            GeoPoint a = ring.get(i);
            GeoPoint b = ring.get((i + 1) % ring.size());
            sum += a.getLongitude() * b.getLatitude() - b.getLongitude() * a.getLatitude();
        }
        return sum / 2;
    }

    private static boolean boxHolds(List<GeoPoint> ring, GeoPoint point) {
        double minLon = Double.MAX_VALUE, minLat = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        for (GeoPoint p : ring) {
            minLon = Math.min(minLon, p.getLongitude());
            maxLon = Math.max(maxLon, p.getLongitude());
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
        }
        return point.getLongitude() >= minLon && point.getLongitude() <= maxLon
                && point.getLatitude() >= minLat && point.getLatitude() <= maxLat;
    }
}
