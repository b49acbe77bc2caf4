// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): area boxes behind GeocodeSearch.
package com.amap.api.services.geocoder;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Administrative areas as boxes, loaded once per source. The source is the classpath resource named
 * by the system property {@code amap.areas} (default "/stubserver/areas.json", the backend
 * stand-in's area list), or a file of that path when no such resource exists. The JSON is an array
 * of {@code {code, name, parentCode, bbox: [minLon, minLat, maxLon, maxLat]}} (separate
 * minLon/minLat/maxLon/maxLat fields are read too; other fields are ignored). The level comes from
 * an optional "level" (1 province, 2 city, 3 county/district, 4 township, or those words), else
 * from the code's length: 2 province, 4 city, 6 county, longer township. Boxes are GCJ-02 degrees.
 */
final class AreaIndex {
    static final String PROPERTY_AREAS = "amap.areas";
    static final String DEFAULT_AREAS = "/stubserver/areas.json";
    private static final String TAG = "AreaIndex";

    private static final Map<String, AreaIndex> LOADED = new HashMap<>();

    private final List<Area> areas = new ArrayList<>();
    private final Map<String, Area> byCode = new HashMap<>();

    static final class Area {
        String code;
        String name;
        String parentCode;
        int level;
        double minLon;
        double minLat;
        double maxLon;
        double maxLat;

        boolean contains(double lon, double lat) {
            return lon >= minLon && lon <= maxLon && lat >= minLat && lat <= maxLat;
        }

        double size() {
            return (maxLon - minLon) * (maxLat - minLat);
        }
    }

    /** The index for the current value of {@code amap.areas}. */
    static synchronized AreaIndex get() {
        // Where the SDK resolves a point on AMap's servers, the answer here comes only from the
        // local area list this property names. Each list is loaded once per property value and
        // kept for the life of the process, so a later edit to the same file is not seen.
        String source = System.getProperty(PROPERTY_AREAS, DEFAULT_AREAS);
        AreaIndex index = LOADED.get(source);
        if (index == null) {
            index = new AreaIndex();
            index.load(source);
            LOADED.put(source, index);
        }
        return index;
    }

    private void load(String source) {
        try (InputStream in = open(source)) {
            if (in == null) {
                Log.w(TAG, "no area data at " + source);
                return;
            }
            JsonElement root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            JsonArray array = root.getAsJsonArray();
            for (JsonElement element : array) {
                Area area = toArea(element.getAsJsonObject());
                if (area != null) {
                    areas.add(area);
                    byCode.put(area.code, area);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read area data " + source + ": " + e);
        }
    }

    private static InputStream open(String source) throws Exception {
        InputStream in = AreaIndex.class.getResourceAsStream(source.startsWith("/") ? source : "/" + source);
        if (in != null) {
            return in;
        }
        File file = new File(source);
        return file.isFile() ? new FileInputStream(file) : null;
    }

    private static Area toArea(JsonObject object) {
        String code = text(object, "code");
        if (code == null) {
            return null;
        }
        Area area = new Area();
        JsonElement bbox = object.get("bbox");
        if (bbox != null && bbox.isJsonArray() && bbox.getAsJsonArray().size() >= 4) {
            JsonArray box = bbox.getAsJsonArray();
            area.minLon = box.get(0).getAsDouble();
            area.minLat = box.get(1).getAsDouble();
            area.maxLon = box.get(2).getAsDouble();
            area.maxLat = box.get(3).getAsDouble();
        } else if (object.has("minLon") && object.has("minLat") && object.has("maxLon") && object.has("maxLat")) {
            area.minLon = object.get("minLon").getAsDouble();
            area.minLat = object.get("minLat").getAsDouble();
            area.maxLon = object.get("maxLon").getAsDouble();
            area.maxLat = object.get("maxLat").getAsDouble();
        } else {
            return null;
        }
        area.code = code;
        area.name = text(object, "name");
        if (area.name == null) {
            area.name = "";
        }
        area.parentCode = text(object, "parentCode");
        area.level = level(object.get("level"), code);
        return area;
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.getAsString();
    }

    private static int level(JsonElement element, String code) {
        if (element == null || element.isJsonNull()) {
            if (code.length() <= 2) {
                return 1;
            }
            return code.length() <= 4 ? 2 : code.length() <= 6 ? 3 : 4;
        }
        String value = element.getAsString().trim().toLowerCase();
        switch (value) {
            case "province":
                return 1;
            case "city":
                return 2;
            case "district":
            case "county":
                return 3;
            case "township":
            case "town":
            case "street":
                return 4;
            default:
                try {
                    return Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return 0;
                }
        }
    }

    /**
     * The address of the deepest, then smallest, box holding the point, with its parents filled in
     * through parentCode (or, where that chain breaks, the smallest holding box of the level).
     */
    RegeocodeAddress find(double lon, double lat) {
        Area deepest = null;
        // Points are tested against rectangular boxes only, not boundary shapes. Where boxes
        // overlap, the chosen area is the one of the deepest level, then the one with the smallest
        // box, rather than the one whose border holds the point.
        for (Area area : areas) {
            if (!area.contains(lon, lat)) {
                continue;
            }
            if (deepest == null || area.level > deepest.level
                    || (area.level == deepest.level && area.size() < deepest.size())) {
                deepest = area;
            }
        }
        if (deepest == null) {
            return new RegeocodeAddress();
        }
        Area[] byLevel = new Area[5];
        Area current = deepest;
        int guard = 0;
        while (current != null && guard++ < 10) {
            if (current.level >= 1 && current.level <= 4 && byLevel[current.level] == null) {
                byLevel[current.level] = current;
            }
            current = current.parentCode == null ? null : byCode.get(current.parentCode);
        }
        for (int level = 1; level < deepest.level && level <= 4; level++) {
            if (byLevel[level] == null) {
                byLevel[level] = smallestHolding(level, lon, lat);
            }
        }
        String adCode = "";
        for (int level = 1; level <= 3; level++) {
            if (byLevel[level] != null) {
                adCode = adCode(byLevel[level].code);
            }
        }
        return new RegeocodeAddress(name(byLevel[1]), name(byLevel[2]), name(byLevel[3]), name(byLevel[4]), adCode);
    }

    private Area smallestHolding(int level, double lon, double lat) {
        Area best = null;
        for (Area area : areas) {
            if (area.level == level && area.contains(lon, lat) && (best == null || area.size() < best.size())) {
                best = area;
            }
        }
        return best;
    }

    /** AMap's six-digit form: "45" gives "450000", "4501" gives "450100". */
    private static String adCode(String code) {
        StringBuilder sb = new StringBuilder(code);
        if (code.matches("\\d+")) {
            while (sb.length() < 6) {
                sb.append('0');
            }
        }
        return sb.toString();
    }

    private static String name(Area area) {
        return area == null ? "" : area.name;
    }
}
