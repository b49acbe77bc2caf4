/*
 * Keeps overlay shapes and offline map records in one SQLite file, and builds new polygon rows by
 * merging or splitting stored ones. Callers get a handler from obtain and give it back with
 * recycle; a static pool keyed by file name shares one handler and one open helper among holders,
 * counted by referenceCount. Before an overlay is stored, its GeoJSON text is filled in from its
 * WKT fields. Geometry is read the other way: WKT first, then GeoJSON, into JTS shapes. Merge and
 * split insert fresh rows, then mark the source rows NOTUSE and link them to the new ids, so the
 * old shapes stay in the table.
 */
package com.lorvotro.gxlinmu.SQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotro.gxlinmu.modle.overlay.OperationType;
import com.lorvotro.gxlinmu.modle.overlay.Overlay;
import com.lorvotro.mapview.bean.OfflineMap;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.operation.polygonize.Polygonizer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Overlay shapes (WKT + GeoJSON text) and offline map records in one SQLite file, plus the
 * polygon operations (intersect, merge, split) done with JTS. Instances are pooled per file
 * name: obtain() hands out the shared instance, recycle() releases it.
 */
public class DatabaseHandler {

    private static final String TAG = DatabaseHandler.class.getSimpleName();
    /**
     * Passed to SQLiteOpenHelper; raising it runs onUpgrade on existing files.
     */
    private static final int VERSION = 1;

    private static final String TABLE_OVERLAY = "overlay";
    private static final String TABLE_OFFLINE_MAP = "offline_map";

    /**
     * Columns of the overlay table; selectByColumnSql and deleteByKey accept only these.
     */
    private static final List<String> OVERLAY_COLUMNS = Arrays.asList("id", "uuid", "name", "title",
            "parent_id", "task_id", "type", "operation_type", "geom_type", "point", "line", "polygon",
            "multi_polygon", "point_json", "line_json", "polygon_json", "multi_polygon_json",
            "split_left_id", "split_right_id", "merged_id", "creation_time", "modified");

    /**
     * Guarded by locking on itself; obtain and recycle change pool entries and reference counts
     * only inside that lock, so the two stay in step.
     */
    private static final Map<String, DatabaseHandler> POOL = new HashMap<>();

    private final String dbName;
    private final OpenHelper openHelper;
    /**
     * Number of obtain calls not yet matched by recycle; read and written only under the POOL
     * lock.
     */
    private int referenceCount;
    /**
     * One factory for the WKT reader and the GeoJSON builders, so every geometry made here shares
     * the same precision model.
     */
    private final GeometryFactory geometryFactory = new GeometryFactory();

    private DatabaseHandler(Context context, String dbName) {
        this.dbName = dbName;
        this.openHelper = new OpenHelper(context, dbName);
    }

    /**
     * Returns the shared handler of the database file dbName, creating it on first use.
     */
    public static DatabaseHandler obtain(Context context, String dbName) {
        synchronized (POOL) {
            DatabaseHandler handler = POOL.get(dbName);
            if (handler == null) {
                // The pooled handler outlives any one caller, so it holds the application context;
                // the given context is used only when that is null.
                handler = new DatabaseHandler(context.getApplicationContext() == null ? context : context.getApplicationContext(), dbName);
                POOL.put(dbName, handler);
            }
            // Counted on every obtain, new or pooled: two obtain calls need two recycle calls
            // before the file is closed.
            handler.referenceCount++;
            return handler;
        }
    }

    /**
     * Releases one obtain(); the database is closed when the last holder releases it. A closed
     * handler reopens itself on the next call.
     */
    public void recycle() {
        synchronized (POOL) {
            referenceCount--;
            // Clamped so an extra recycle leaves the count at zero, not negative.
            if (referenceCount <= 0) {
                referenceCount = 0;
                POOL.remove(dbName);
                openHelper.close();
            }
        }
    }

    private SQLiteDatabase db() {
        // Fetched on every use rather than kept in a field, so calls after recycle closed the
        // helper get a newly opened database; the first open of a new file runs
        // OpenHelper.onCreate.
        return openHelper.getWritableDatabase();
    }

    // ------------------------------------------------------------------ overlays

    /**
     * Stores a shape and returns its id. A missing id is taken from the uuid or generated; the
     * GeoJSON texts are built from the WKT fields when absent.
     */
    public synchronized String insertOverlay(Overlay overlay) {
        // Example: id "" and uuid "abc" give id "abc"; when both are empty, both get the same new
        // 32-character id.
        if (TextUtils.isEmpty(overlay.getId())) {
            overlay.setId(TextUtils.isEmpty(overlay.getUuid()) ? newId() : overlay.getUuid());
        }
        if (TextUtils.isEmpty(overlay.getUuid())) {
            overlay.setUuid(overlay.getId());
        }
        if (TextUtils.isEmpty(overlay.getCreationTime())) {
            overlay.setCreationTime(now());
        }
        // Runs before toValues, so the stored JSON columns are rebuilt from the WKT columns being
        // stored.
        fillJsonText(overlay);
        // id is the primary key, so an existing id deletes the old row and writes this one whole;
        // every column comes from the given object, nulls included.
        db().insertWithOnConflict(TABLE_OVERLAY, null, toValues(overlay), SQLiteDatabase.CONFLICT_REPLACE);
        return overlay.getId();
    }

    /**
     * Writes new geometry (WKT and GeoJSON) into the row with the overlay's id.
     */
    public synchronized void updateOverlay(Overlay overlay) {
        // Only the geometry columns and modified change; a geometry field that is null on the
        // overlay is written as NULL and clears the stored value.
        fillJsonText(overlay);
        ContentValues values = new ContentValues();
        putGeometry(values, overlay);
        values.put("modified", 1);
        db().update(TABLE_OVERLAY, values, "id = ?", new String[]{overlay.getId()});
    }

    /**
     * Rows whose column equals value; a null or empty column returns every row. Unknown columns
     * give an empty list.
     */
    public synchronized List<Overlay> selectByColumnSql(String column, String value) {
        List<Overlay> list = new ArrayList<>();
        Cursor cursor;
        // No filter: every row, in rowid order.
        if (TextUtils.isEmpty(column)) {
            cursor = db().query(TABLE_OVERLAY, null, null, null, null, null, "rowid");
        } else {
            // The column name is pasted into the SQL text rather than bound, so only the listed
            // names get through.
            if (!OVERLAY_COLUMNS.contains(column)) {
                Log.e(TAG, "unknown column " + column);
                return list;
            }
            // In SQL, "column = NULL" never matches, so a null value needs IS NULL.
            if (value == null) {
                cursor = db().query(TABLE_OVERLAY, null, column + " IS NULL", null, null, null, "rowid");
            } else {
                cursor = db().query(TABLE_OVERLAY, null, column + " = ?", new String[]{value}, null, null, "rowid");
            }
        }
        try {
            // The cursor is closed in finally even when fromCursor throws on a missing column.
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized void deleteById(String id) {
        // A null id returns without touching the table.
        if (id == null) return;
        db().delete(TABLE_OVERLAY, "id = ?", new String[]{id});
    }

    /**
     * Deletes the rows whose column key equals value (e.g. "task_id").
     */
    public synchronized void deleteByKey(String key, String value) {
        // Same name list as selectByColumnSql, since key also goes into the SQL text; a null value
        // returns without deleting.
        if (!OVERLAY_COLUMNS.contains(key) || value == null) {
            Log.e(TAG, "deleteByKey ignored: " + key);
            return;
        }
        db().delete(TABLE_OVERLAY, key + " = ?", new String[]{value});
    }

    // ------------------------------------------------------------------ geometry

    /**
     * "1" when the two shapes intersect (touching counts), otherwise "0".
     */
    public String isPolygonIntersects(Overlay first, Overlay second) {
        // readGeometry looks only at the polygon and multi-polygon fields, so an overlay holding
        // only a point or a line gives null and the answer "0".
        Geometry a = readGeometry(first);
        Geometry b = readGeometry(second);
        if (a == null || b == null) {
            return "0";
        }
        try {
            // JTS exceptions, for example on invalid shapes, are reported as "0" rather than
            // passed on.
            return a.intersects(b) ? "1" : "0";
        } catch (RuntimeException e) {
            Log.e(TAG, "intersects failed", e);
            return "0";
        }
    }

    /**
     * True when merging the two shapes gives more than one polygon (they only touch at a point or
     * do not meet).
     */
    public boolean isMergeMultiPolygon(Overlay first, Overlay second) {
        // A null union also counts as multi. Example: two unit squares sharing only a corner give
        // a MultiPolygon with 2 parts, so true; squares sharing a full edge give one Polygon, so
        // false.
        Geometry union = union(readGeometry(first), readGeometry(second));
        return union == null || union.getNumGeometries() > 1;
    }

    /**
     * Merges the two shapes into a new row (operation MERGE) of the source's task; both input
     * rows are kept with operation NOTUSE and point to the new row through merged_id. Returns the
     * new shape with its GeoJSON text, or null if the union fails.
     */
    public synchronized Overlay mergePolygon(Overlay overlay, Overlay sourceOverlay) {
        Geometry union = union(readGeometry(overlay), readGeometry(sourceOverlay));
        if (union == null) {
            return null;
        }
        // The stored rows are read for type and task id, so the caller's objects need not carry
        // them.
        Overlay sourceRow = selectOne(sourceOverlay.getId());
        Overlay otherRow = selectOne(overlay.getId());

        Overlay merged = new Overlay();
        merged.setId(newId());
        merged.setUuid(merged.getId());
        merged.setName("polygon");
        merged.setTitle(sourceOverlay.getTitle());
        // The type falls back to 5 when the source row is not in the table.
        merged.setType(sourceRow != null ? sourceRow.getType() : 5);
        // The parent is the source id itself, unlike split, which passes on the source's own
        // parent when it has one.
        merged.setParentId(sourceOverlay.getId());
        // The task id comes from the stored source row, then the stored other row, then the
        // caller's source object.
        merged.setTaskId(taskIdOf(sourceRow, otherRow, sourceOverlay));
        merged.setOperationType(OperationType.MERGE);
        merged.setCreationTime(now());
        // The union may be a Polygon or a MultiPolygon; setPolygonal picks the columns for each.
        setPolygonal(merged, union);
        // A plain insert is enough, since the id was just generated.
        db().insert(TABLE_OVERLAY, null, toValues(merged));

        // Both inputs are retired only after the merged row is written, so merged_id names a row
        // already in the table.
        retire(sourceOverlay.getId(), "merged_id", merged.getId());
        retire(overlay.getId(), "merged_id", merged.getId());
        // Only mergedId is copied to the caller's objects; their in-memory operation type stays as
        // it was.
        overlay.setMergedId(merged.getId());
        sourceOverlay.setMergedId(merged.getId());
        return merged;
    }

    /**
     * Cuts the polygon of sourceOverlay along its line into two rows (operation SPLIT, parent =
     * the source). The source row is kept with operation NOTUSE. The new ids are set as
     * splitLeftId / splitRightId of sourceOverlay, which is returned; null when the line does not
     * cut the polygon into exactly two pieces.
     */
    public synchronized Overlay splitPolygon(Overlay sourceOverlay) {
        Geometry polygon = readGeometry(sourceOverlay);
        // The cutting line is read from the line WKT only; the line JSON column is not consulted.
        Geometry line = readWkt(sourceOverlay.getLine());
        // A zero area rejects empty or degenerate shapes before any cutting.
        if (polygon == null || line == null || polygon.getArea() <= 0) {
            return null;
        }
        List<Polygon> pieces = new ArrayList<>();
        try {
            Polygonizer polygonizer = new Polygonizer();
            // Union nodes the line with the polygon outline at every crossing, so the polygonizer
            // sees closed faces. Example: a square and a line running from its left edge to its
            // right edge give two faces, top and bottom; line ends hanging outside the square form
            // no face.
            polygonizer.add(polygon.getBoundary().union(line));
            Collection<?> polygons = polygonizer.getPolygons();
            for (Object o : polygons) {
                Polygon piece = (Polygon) o;
                // Faces can also lie inside a hole or outside the shape; a face is kept only when
                // its interior point lies in the polygon. Example: the face filling a hole has its
                // interior point outside the polygon, so it is dropped.
                if (polygon.contains(piece.getInteriorPoint())) {
                    pieces.add(piece);
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "split failed", e);
            return null;
        }
        // A line that misses the polygon gives one piece, and a line crossing it twice can give
        // three; either way null is returned and nothing is written.
        if (pieces.size() != 2) {
            return null;
        }
        Overlay sourceRow = selectOne(sourceOverlay.getId());
        // Pieces keep the source's parent when it has one. Example: A (no parent) splits into B
        // and C with parent A; splitting B then gives D and E, also with parent A.
        String parentId = TextUtils.isEmpty(sourceOverlay.getParentId()) ? sourceOverlay.getId() : sourceOverlay.getParentId();
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            Overlay piece = new Overlay();
            piece.setId(newId());
            piece.setUuid(piece.getId());
            piece.setName("polygon");
            piece.setTitle(sourceOverlay.getTitle());
            piece.setType(sourceRow != null ? sourceRow.getType() : 5);
            piece.setParentId(parentId);
            // No second row here, so the task id comes from the stored source row, else from the
            // caller's object.
            piece.setTaskId(taskIdOf(sourceRow, null, sourceOverlay));
            piece.setOperationType(OperationType.SPLIT);
            piece.setCreationTime(now());
            setPolygonal(piece, pieces.get(i));
            db().insert(TABLE_OVERLAY, null, toValues(piece));
            ids[i] = piece.getId();
        }
        // One update marks the source NOTUSE and stores both new ids, after both pieces are
        // inserted.
        ContentValues values = new ContentValues();
        values.put("operation_type", OperationType.NOTUSE);
        values.put("split_left_id", ids[0]);
        values.put("split_right_id", ids[1]);
        db().update(TABLE_OVERLAY, values, "id = ?", new String[]{String.valueOf(sourceOverlay.getId())});
        // "Left" and "right" are only the order of the pieces list; nothing here compares where
        // the pieces lie.
        sourceOverlay.setSplitLeftId(ids[0]);
        sourceOverlay.setSplitRightId(ids[1]);
        return sourceOverlay;
    }

    // ------------------------------------------------------------------ offline maps

    public synchronized void insertOfflineMap(OfflineMap offlineMap) {
        ContentValues values = new ContentValues();
        values.put("name", offlineMap.name);
        values.put("zoom_min", offlineMap.zoomMin);
        values.put("zoom_max", offlineMap.zoomMax);
        values.put("east", offlineMap.east);
        values.put("south", offlineMap.south);
        values.put("west", offlineMap.west);
        values.put("north", offlineMap.north);
        values.put("tiles_count", offlineMap.tilesCount);
        // A zero timestamp is stored as the current time in milliseconds, but the object's
        // timestamp field stays 0.
        values.put("timestamp", offlineMap.timestamp == 0 ? System.currentTimeMillis() : offlineMap.timestamp);
        long rowId = db().insert(TABLE_OFFLINE_MAP, null, values);
        // insert returns -1 on failure, so rowid is set only for a stored row.
        if (rowId > 0) {
            offlineMap.rowid = (int) rowId;
        }
    }

    /**
     * Deletes by rowid; a record without one is matched by name and timestamp.
     */
    public synchronized void deleteOfflineMap(OfflineMap offlineMap) {
        if (offlineMap == null) return;
        // A rowid of 0 or less means the record did not come from insertOfflineMap or
        // queryOfflineMap, so name and timestamp are matched instead.
        if (offlineMap.rowid > 0) {
            db().delete(TABLE_OFFLINE_MAP, "rowid = ?", new String[]{String.valueOf(offlineMap.rowid)});
        } else {
            db().delete(TABLE_OFFLINE_MAP, "name = ? AND timestamp = ?",
                    new String[]{String.valueOf(offlineMap.name), String.valueOf(offlineMap.timestamp)});
        }
    }

    /**
     * All offline map records, newest first.
     */
    public synchronized List<OfflineMap> queryOfflineMap() {
        List<OfflineMap> list = new ArrayList<>();
        // The column order here fixes the indexes 0 to 9 read below.
        Cursor cursor = db().rawQuery("SELECT rowid, name, zoom_min, zoom_max, east, south, west, north, tiles_count, timestamp FROM "
                + TABLE_OFFLINE_MAP + " ORDER BY timestamp DESC", null);
        try {
            while (cursor.moveToNext()) {
                OfflineMap map = new OfflineMap();
                map.rowid = cursor.getInt(0);
                map.name = cursor.getString(1);
                map.zoomMin = cursor.getInt(2);
                map.zoomMax = cursor.getInt(3);
                map.east = cursor.getDouble(4);
                map.south = cursor.getDouble(5);
                map.west = cursor.getDouble(6);
                map.north = cursor.getDouble(7);
                map.tilesCount = cursor.getInt(8);
                map.timestamp = cursor.getLong(9);
                list.add(map);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // ------------------------------------------------------------------ helpers

    private Overlay selectOne(String id) {
        if (id == null) return null;
        // id is the primary key, so the list holds at most one row.
        List<Overlay> list = selectByColumnSql("id", id);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String taskIdOf(Overlay row, Overlay otherRow, Overlay given) {
        // Empty task ids count as missing, so the next source is tried.
        if (row != null && !TextUtils.isEmpty(row.getTaskId())) return row.getTaskId();
        if (otherRow != null && !TextUtils.isEmpty(otherRow.getTaskId())) return otherRow.getTaskId();
        return given.getTaskId();
    }

    /**
     * Marks a row as no longer shown (NOTUSE) and records where it went.
     */
    private void retire(String id, String column, String targetId) {
        // A null id skips the update.
        if (id == null) return;
        ContentValues values = new ContentValues();
        values.put("operation_type", OperationType.NOTUSE);
        values.put(column, targetId);
        db().update(TABLE_OVERLAY, values, "id = ?", new String[]{id});
    }

    /**
     * On failure the union is tried once more on zero-width buffers, which rebuild each polygon
     * and turn many invalid shapes into valid ones; a second failure gives null.
     */
    private Geometry union(Geometry a, Geometry b) {
        if (a == null || b == null) return null;
        try {
            return a.union(b);
        } catch (RuntimeException e) {
            try {
                return a.buffer(0).union(b.buffer(0));
            } catch (RuntimeException e2) {
                Log.e(TAG, "union failed", e2);
                return null;
            }
        }
    }

    /**
     * A fresh overlay is expected: the Polygon branch does not clear multi-polygon fields, and any
     * non-MultiPolygon result goes to the polygon columns.
     */
    private void setPolygonal(Overlay overlay, Geometry geometry) {
        String json = toGeoJson(geometry);
        if (geometry instanceof MultiPolygon) {
            overlay.setMultiPolygon(geometry.toText());
            overlay.setMultiPolygonJsonText(json);
            overlay.setGeomType("MultiPolygon");
        } else {
            overlay.setPolygon(geometry.toText());
            overlay.setGeomType("Polygon");
        }
        // Readers draw polygonJsonText, so it holds the multi polygon too.
        overlay.setPolygonJsonText(json);
    }

    /**
     * The polygonal shape of an overlay: WKT first, GeoJSON text as fallback.
     */
    private Geometry readGeometry(Overlay overlay) {
        if (overlay == null) return null;
        // The first field that parses wins; a field that fails to parse is logged and the next one
        // is tried.
        Geometry geometry = readWkt(overlay.getMultiPolygon());
        if (geometry == null) geometry = readWkt(overlay.getPolygon());
        if (geometry == null) geometry = readGeoJson(overlay.getMultiPolygonJsonText());
        if (geometry == null) geometry = readGeoJson(overlay.getPolygonJsonText());
        return geometry;
    }

    private Geometry readWkt(String wkt) {
        if (TextUtils.isEmpty(wkt)) return null;
        try {
            return new WKTReader(geometryFactory).read(wkt);
        } catch (ParseException | RuntimeException e) {
            Log.e(TAG, "bad WKT " + wkt, e);
            return null;
        }
    }

    /**
     * Each WKT field present rebuilds its JSON; WKT that fails to parse leaves null JSON in place
     * of the old text.
     */
    private void fillJsonText(Overlay overlay) {
        if (!TextUtils.isEmpty(overlay.getPoint())) {
            overlay.setPointJsonText(toGeoJson(readWkt(overlay.getPoint())));
        }
        if (!TextUtils.isEmpty(overlay.getLine())) {
            overlay.setLineJsonText(toGeoJson(readWkt(overlay.getLine())));
        }
        if (!TextUtils.isEmpty(overlay.getMultiPolygon())) {
            overlay.setMultiPolygonJsonText(toGeoJson(readWkt(overlay.getMultiPolygon())));
        }
        if (!TextUtils.isEmpty(overlay.getPolygon())) {
            overlay.setPolygonJsonText(toGeoJson(readWkt(overlay.getPolygon())));
            // geom_type is set to "Polygon" only when no type was given.
            if (TextUtils.isEmpty(overlay.getGeomType())) overlay.setGeomType("Polygon");
        } else if ((TextUtils.isEmpty(overlay.getPolygonJsonText()) || !TextUtils.isEmpty(overlay.getMultiPolygon()))
                && !TextUtils.isEmpty(overlay.getMultiPolygonJsonText())) {
            // Without polygon WKT, the polygon JSON is taken from the multi-polygon JSON when it
            // is empty or when multi WKT exists. Example: an overlay with only multi-polygon WKT
            // ends with the same text in both JSON fields, matching setPolygonal.
            overlay.setPolygonJsonText(overlay.getMultiPolygonJsonText());
        }
    }

    /**
     * Bare GeoJSON geometry text ({"type":..,"coordinates":..}); null for null.
     */
    private static String toGeoJson(Geometry geometry) {
        // Only Point, LineString, Polygon and MultiPolygon are written; other shapes, such as a
        // GeometryCollection, give null. Example: a unit square gives
        // {"type":"Polygon","coordinates":[[[0.0,0.0],[1.0,0.0],[1.0,1.0],[0.0,1.0],[0.0,0.0]]]}.
        if (geometry == null) return null;
        JsonObject object = new JsonObject();
        object.addProperty("type", geometry.getGeometryType());
        JsonArray coordinates;
        if (geometry instanceof Point) {
            coordinates = position(geometry.getCoordinate());
        } else if (geometry instanceof LineString) {
            coordinates = positions(geometry.getCoordinates());
        } else if (geometry instanceof Polygon) {
            coordinates = rings((Polygon) geometry);
        } else if (geometry instanceof MultiPolygon) {
            coordinates = new JsonArray();
            for (int i = 0; i < geometry.getNumGeometries(); i++) {
                coordinates.add(rings((Polygon) geometry.getGeometryN(i)));
            }
        } else {
            return null;
        }
        object.add("coordinates", coordinates);
        return object.toString();
    }

    private static JsonArray rings(Polygon polygon) {
        JsonArray rings = new JsonArray();
        // The outer ring comes first, then each hole, as the GeoJSON polygon layout needs.
        rings.add(positions(polygon.getExteriorRing().getCoordinates()));
        for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
            rings.add(positions(polygon.getInteriorRingN(i).getCoordinates()));
        }
        return rings;
    }

    private static JsonArray positions(Coordinate[] coordinates) {
        JsonArray array = new JsonArray();
        for (Coordinate c : coordinates) {
            array.add(position(c));
        }
        return array;
    }

    private static JsonArray position(Coordinate c) {
        JsonArray array = new JsonArray();
        // Only x and y are written; any z value is dropped.
        array.add(c.x);
        array.add(c.y);
        return array;
    }

    /**
     * Reads a Polygon or MultiPolygon GeoJSON geometry.
     */
    private Geometry readGeoJson(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            // Accepts a bare geometry or an object that wraps one under "geometry".
            if (object.has("geometry")) {
                object = object.getAsJsonObject("geometry");
            }
            // A missing type or coordinates member throws and is caught below, giving null; types
            // other than Polygon and MultiPolygon also give null.
            String type = object.get("type").getAsString();
            JsonArray coordinates = object.getAsJsonArray("coordinates");
            if ("Polygon".equals(type)) {
                return polygon(coordinates);
            } else if ("MultiPolygon".equals(type)) {
                Polygon[] polygons = new Polygon[coordinates.size()];
                for (int i = 0; i < coordinates.size(); i++) {
                    polygons[i] = polygon(coordinates.get(i).getAsJsonArray());
                }
                return geometryFactory.createMultiPolygon(polygons);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "bad GeoJSON " + json, e);
        }
        return null;
    }

    private Polygon polygon(JsonArray rings) {
        // The first ring is the outer shell and the rest are holes; an empty ring list throws, and
        // readGeoJson returns null.
        LinearRing shell = ring(rings.get(0).getAsJsonArray());
        LinearRing[] holes = new LinearRing[rings.size() - 1];
        for (int i = 1; i < rings.size(); i++) {
            holes[i - 1] = ring(rings.get(i).getAsJsonArray());
        }
        return geometryFactory.createPolygon(shell, holes);
    }

    private LinearRing ring(JsonArray points) {
        List<Coordinate> coordinates = new ArrayList<>();
        for (JsonElement element : points) {
            JsonArray p = element.getAsJsonArray();
            // Only the first two numbers of each position are read, so an altitude is ignored.
            coordinates.add(new Coordinate(p.get(0).getAsDouble(), p.get(1).getAsDouble()));
        }
        // Closes an open ring by repeating its first point. Example: [[0,0],[1,0],[1,1],[0,1]]
        // becomes five points ending at [0,0]. A ring still too short for JTS throws, and the
        // caller returns null.
        if (!coordinates.isEmpty() && !coordinates.get(0).equals2D(coordinates.get(coordinates.size() - 1))) {
            coordinates.add(new Coordinate(coordinates.get(0)));
        }
        return geometryFactory.createLinearRing(coordinates.toArray(new Coordinate[0]));
    }

    private static ContentValues toValues(Overlay overlay) {
        // Every column is written, nulls included, so an insert or replace stores exactly this
        // object's fields.
        ContentValues values = new ContentValues();
        values.put("id", overlay.getId());
        values.put("uuid", overlay.getUuid());
        values.put("name", overlay.getName());
        values.put("title", overlay.getTitle());
        values.put("parent_id", overlay.getParentId());
        values.put("task_id", overlay.getTaskId());
        values.put("type", overlay.getType());
        values.put("operation_type", overlay.getOperationType());
        putGeometry(values, overlay);
        values.put("split_left_id", overlay.getSplitLeftId());
        values.put("split_right_id", overlay.getSplitRightId());
        values.put("merged_id", overlay.getMergedId());
        values.put("creation_time", overlay.getCreationTime());
        // Stored as 1 or 0; fromCursor reads only 1 as true.
        values.put("modified", overlay.isModified() ? 1 : 0);
        return values;
    }

    /** The geometry columns: type, WKT and GeoJSON. */
    private static void putGeometry(ContentValues values, Overlay overlay) {
        values.put("geom_type", overlay.getGeomType());
        values.put("point", overlay.getPoint());
        values.put("line", overlay.getLine());
        values.put("polygon", overlay.getPolygon());
        values.put("multi_polygon", overlay.getMultiPolygon());
        values.put("point_json", overlay.getPointJsonText());
        values.put("line_json", overlay.getLineJsonText());
        values.put("polygon_json", overlay.getPolygonJsonText());
        values.put("multi_polygon_json", overlay.getMultiPolygonJsonText());
    }

    /**
     * getColumnIndexOrThrow throws if the table lacks a column, so the schema in OpenHelper must
     * keep every name read here.
     */
    private static Overlay fromCursor(Cursor c) {
        Overlay overlay = new Overlay();
        overlay.setId(string(c, "id"));
        String uuid = string(c, "uuid");
        // A null uuid column leaves whatever uuid a new Overlay starts with.
        if (uuid != null) overlay.setUuid(uuid);
        overlay.setName(string(c, "name"));
        overlay.setTitle(string(c, "title"));
        overlay.setParentId(string(c, "parent_id"));
        overlay.setTaskId(string(c, "task_id"));
        overlay.setType(c.getInt(c.getColumnIndexOrThrow("type")));
        overlay.setOperationType(c.getInt(c.getColumnIndexOrThrow("operation_type")));
        overlay.setGeomType(string(c, "geom_type"));
        overlay.setPoint(string(c, "point"));
        overlay.setLine(string(c, "line"));
        overlay.setPolygon(string(c, "polygon"));
        overlay.setMultiPolygon(string(c, "multi_polygon"));
        overlay.setPointJsonText(string(c, "point_json"));
        overlay.setLineJsonText(string(c, "line_json"));
        overlay.setPolygonJsonText(string(c, "polygon_json"));
        overlay.setMultiPolygonJsonText(string(c, "multi_polygon_json"));
        overlay.setSplitLeftId(string(c, "split_left_id"));
        overlay.setSplitRightId(string(c, "split_right_id"));
        overlay.setMergedId(string(c, "merged_id"));
        overlay.setCreationTime(string(c, "creation_time"));
        overlay.setModified(c.getInt(c.getColumnIndexOrThrow("modified")) == 1);
        return overlay;
    }

    private static String string(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static String newId() {
        // A random UUID without its dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        // Text with fixed-width fields, so string order matches time order. A new formatter per
        // call, since one SimpleDateFormat must not be used by several threads at once.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context, String name) {
            super(context, name, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // id is the primary key, which insertOverlay's CONFLICT_REPLACE relies on; column
            // names must match OVERLAY_COLUMNS, toValues and fromCursor.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_OVERLAY + " ("
                    + "id TEXT PRIMARY KEY, uuid TEXT, name TEXT, title TEXT, parent_id TEXT, task_id TEXT, "
                    + "type INTEGER DEFAULT 0, operation_type INTEGER DEFAULT 0, geom_type TEXT, "
                    + "point TEXT, line TEXT, polygon TEXT, multi_polygon TEXT, "
                    + "point_json TEXT, line_json TEXT, polygon_json TEXT, multi_polygon_json TEXT, "
                    + "split_left_id TEXT, split_right_id TEXT, merged_id TEXT, creation_time TEXT, "
                    + "modified INTEGER DEFAULT 0)");
            // Speeds up lookups and deletes by task_id.
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_overlay_task_id ON " + TABLE_OVERLAY + " (task_id)");
            // AUTOINCREMENT on the rowid alias means deleted offline map ids are not handed out
            // again; insert returns this value.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_OFFLINE_MAP + " ("
                    + "rowid INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, zoom_min INTEGER, zoom_max INTEGER, "
                    + "east REAL, south REAL, west REAL, north REAL, tiles_count INTEGER, timestamp INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Reruns the IF NOT EXISTS statements: missing tables are created, but existing tables
            // keep their old columns.
            onCreate(db);
        }
    }
}
