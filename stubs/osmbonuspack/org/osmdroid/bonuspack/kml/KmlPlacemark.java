// Stand-in for osmbonuspack (JitPack only, not served): KmlPlacemark.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * A feature with a GeoJSON geometry. Polygon and MultiPolygon give Polygons (first ring outer,
 * the others holes), LineString and MultiLineString give Polylines, GeometryCollection the
 * overlays of its members; points are not drawn.
 */
public class KmlPlacemark extends KmlFeature {
    JsonObject mGeometry;

    KmlPlacemark(JsonObject geometry, String name) {
        mGeometry = geometry;
        mName = name;
    }

    /** One overlay when the geometry gives one, else a FolderOverlay of them (or null if none). */
    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        List<Overlay> overlays = buildOverlays(map, styler);
        if (overlays.size() == 1) {
            return overlays.get(0);
        }
        if (overlays.isEmpty()) {
            return null;
        }
        FolderOverlay folderOverlay = map != null ? new FolderOverlay(map.getContext()) : new FolderOverlay();
        for (Overlay overlay : overlays) {
            folderOverlay.add(overlay);
        }
        return folderOverlay;
    }

    List<Overlay> buildOverlays(MapView map, Styler styler) {
        List<Overlay> overlays = new ArrayList<>();
        addGeometry(map, mGeometry, overlays);
        for (Overlay overlay : overlays) {
            if (mName != null) {
                if (overlay instanceof Polygon) {
                    ((Polygon) overlay).setTitle(mName);
                } else if (overlay instanceof Polyline) {
                    ((Polyline) overlay).setTitle(mName);
                }
            }
            if (styler != null) {
                styler.onFeature(overlay, this);
            }
        }
        return overlays;
    }

    private static void addGeometry(MapView map, JsonObject geometry, List<Overlay> overlays) {
        if (geometry == null || !geometry.has("type")) {
            return;
        }
        String type = geometry.get("type").getAsString();
        JsonElement coordinates = geometry.get("coordinates");
        switch (type) {
            case "Polygon":
                addPolygon(map, coordinates, overlays);
                break;
            case "MultiPolygon":
                if (coordinates != null && coordinates.isJsonArray()) {
                    for (JsonElement polygon : coordinates.getAsJsonArray()) {
                        addPolygon(map, polygon, overlays);
                    }
                }
                break;
            case "LineString":
                addLine(map, coordinates, overlays);
                break;
            case "MultiLineString":
                if (coordinates != null && coordinates.isJsonArray()) {
                    for (JsonElement line : coordinates.getAsJsonArray()) {
                        addLine(map, line, overlays);
                    }
                }
                break;
            case "GeometryCollection":
                JsonElement geometries = geometry.get("geometries");
                if (geometries != null && geometries.isJsonArray()) {
                    for (JsonElement member : geometries.getAsJsonArray()) {
                        if (member.isJsonObject()) {
                            addGeometry(map, member.getAsJsonObject(), overlays);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private static void addPolygon(MapView map, JsonElement rings, List<Overlay> overlays) {
        if (rings == null || !rings.isJsonArray() || rings.getAsJsonArray().size() == 0) {
            return;
        }
        JsonArray array = rings.getAsJsonArray();
        List<GeoPoint> outer = points(array.get(0));
        if (outer.isEmpty()) {
            return;
        }
        Polygon polygon = map != null ? new Polygon(map) : new Polygon();
        polygon.setPoints(outer);
        if (array.size() > 1) {
            List<List<GeoPoint>> holes = new ArrayList<>();
            for (int i = 1; i < array.size(); i++) {
                List<GeoPoint> hole = points(array.get(i));
                if (!hole.isEmpty()) {
                    holes.add(hole);
                }
            }
            polygon.setHoles(holes);
        }
        overlays.add(polygon);
    }

    private static void addLine(MapView map, JsonElement line, List<Overlay> overlays) {
        List<GeoPoint> points = points(line);
        if (points.isEmpty()) {
            return;
        }
        Polyline polyline = map != null ? new Polyline(map) : new Polyline();
        polyline.setPoints(points);
        overlays.add(polyline);
    }

    /** [[lon, lat(, alt)], ...] to GeoPoints. */
    private static List<GeoPoint> points(JsonElement positions) {
        List<GeoPoint> points = new ArrayList<>();
        if (positions == null || !positions.isJsonArray()) {
            return points;
        }
        for (JsonElement position : positions.getAsJsonArray()) {
            JsonArray xy = position.getAsJsonArray();
            double lon = xy.get(0).getAsDouble();
            double lat = xy.get(1).getAsDouble();
            points.add(xy.size() > 2 ? new GeoPoint(lat, lon, xy.get(2).getAsDouble()) : new GeoPoint(lat, lon));
        }
        return points;
    }
}
