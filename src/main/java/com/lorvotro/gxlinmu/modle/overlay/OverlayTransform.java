/*
 * Turns a bare GeoJSON geometry string into osmdroid map overlays. getGeoJsonString parses the
 * text with Gson, copies its type and coordinates into a GeometryModel, rounds polygon coordinates
 * to six decimal places and, when asked, closes each ring, then wraps the geometry in a Feature
 * GeoJsonModel. getOverlayFromGeoJson runs that without closing, serializes the model back to JSON
 * and lets a bonuspack KmlDocument parse it and build a FolderOverlay. Both private helpers edit
 * the array returned by getCoordinates in place and act only on Polygon and MultiPolygon types.
 */
package com.lorvotro.gxlinmu.modle.overlay;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;

public class OverlayTransform {

    public static FolderOverlay getOverlayFromGeoJson(MapView map, String geoJsonString){

        // A null or empty string yields null rather than an overlay, so callers must check the
        // result.
        if(StringUtils.isEmpty(geoJsonString)){
            return null;
        }

        // isClose is false here, so coordinates are rounded but no closing point is appended
        // before the text reaches KmlDocument.
        GeoJsonModel geoJsonModel = getGeoJsonString(geoJsonString,false);
        String geoString = new Gson().toJson(geoJsonModel);

        KmlDocument kmlDocument = new KmlDocument();
        kmlDocument.parseGeoJSON(geoString);
        FolderOverlay folderOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(map, null, null, kmlDocument);
        return folderOverlay;
    }
    public static GeoJsonModel getGeoJsonString(String geoJsonString,boolean isClose) {
        JsonParser parser = new JsonParser();
        JsonElement json = parser.parse(geoJsonString);
        JsonObject rootObject = json.getAsJsonObject();
        // The input must be a JSON object with a string type member and a coordinates array; other
        // members are dropped, and a missing type makes get return null so this line throws
        // NullPointerException.
        String type = rootObject.get("type").getAsString();
        JsonArray coordinates = rootObject.getAsJsonArray("coordinates");

        GeometryModel geometryModel = new GeometryModel();
        geometryModel.setType(type);
        geometryModel.setCoordinates(coordinates);

        // Rounding runs before closing, so the point conductArea appends is the already rounded
        // first point.
        conductLatLon(geometryModel);
        if(isClose){
            conductArea(geometryModel);
        }
        GeoJsonModel geoJsonModel = new GeoJsonModel();
        geoJsonModel.setType("Feature");
        geoJsonModel.setGeometry(geometryModel);

        return geoJsonModel;
    }

    /**
     * 将多边形各点的前两个坐标值保留6位小数（四舍五入）后重新写回
     * @param geoJson
     */
    private static void conductLatLon(GeometryModel geoJson) {

        if (geoJson == null || geoJson.getCoordinates() == null) {
            return;
        }
        JsonArray coordinate = geoJson.getCoordinates();
        // Only Polygon and MultiPolygon are handled; for any other type list stays the new empty
        // array and nothing changes.
        if (coordinate.size() > 0) {
            for (int j = 0; j < coordinate.size(); j++) {
                JsonArray list = new JsonArray();

                //多维数组，所以要用get方法获得元素
                if (geoJson.getType().equals("MultiPolygon")) {
                    JsonArray arr = coordinate.get(j).getAsJsonArray();
                    if (arr.size() == 0) { //如果当前坐标数据为空,跳出本次循环
                        continue;
                    }
                    // Only the first ring of each polygon is rounded; rings at index 1 and above
                    // keep their original precision.
                    list = arr.get(0).getAsJsonArray();
                }
                else if (geoJson.getType().equals("Polygon")) {
                    list = coordinate.get(j).getAsJsonArray();
                }
                if (list!= null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        //用保留6位小数后的值原位替换前两个值，其余值保持不变
                        JsonArray arr = list.get(i).getAsJsonArray();
                        // A point with a single value, such as "[108.1]", splits into one piece,
                        // so point[1] throws ArrayIndexOutOfBoundsException.
                        String str = arr.toString();
                        // Both values are read from the array's text before they are
                        // overwritten in place. For example, [108.1234567,22.7654321] becomes
                        // [108.123457,22.765432].
                        String[] point = str.substring(1, str.length() - 1).split(",");
                        // HALF_UP sends ties away from zero, so 108.0000005 becomes 108.000001;
                        // the new BigDecimal replaces the old number inside the same array.
                        arr.set(0, new JsonPrimitive(BigDecimal.valueOf(Double.parseDouble(point[0])).setScale(6, BigDecimal.ROUND_HALF_UP)));
                        arr.set(1, new JsonPrimitive(BigDecimal.valueOf(Double.parseDouble(point[1])).setScale(6, BigDecimal.ROUND_HALF_UP)));
                    }
                }
            }
        }

    }

    /**
     * 闭合多边形,将首点追加到末尾
     * @param geoJson
     */
    private static void conductArea(GeometryModel geoJson) {
        if(geoJson == null || geoJson.getCoordinates() == null ){
            return;
        }
        JsonArray coordinate = geoJson.getCoordinates();
        if (coordinate.size() > 0) {
            for (int j = 0; j < coordinate.size(); j++) {
                JsonArray list = new JsonArray();
                // Ring selection matches conductLatLon: every ring of a Polygon, only the first
                // ring of each MultiPolygon member, nothing for other types.
                if(geoJson.getType().equals("MultiPolygon")){
                    JsonArray arr = coordinate.get(j).getAsJsonArray();
                    if (arr.size() == 0) { //如果当前坐标数据为空,跳出本次循环
                        continue;
                    }
                    list = arr.get(0).getAsJsonArray();
                }
                else if(geoJson.getType().equals("Polygon")){
                    list = coordinate.get(j).getAsJsonArray();
                }

                if (list != null && list.size() > 0) {
                    // No check for an already closed ring: [[1,2],[3,4],[5,6]] becomes
                    // [[1,2],[3,4],[5,6],[1,2]], and a closed ring gains a second copy of its
                    // first point.
                    list.add(list.get(0));
                }
            }
        }
    }
}
