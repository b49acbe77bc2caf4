// Stand-in for osmbonuspack (JitPack only, not served): KmlDocument.
package org.osmdroid.bonuspack.kml;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Holds features read from GeoJSON under the root folder {@link #mKmlRoot}.
 */
public class KmlDocument {
    private static final String TAG = "KmlDocument";

    public KmlFolder mKmlRoot = new KmlFolder();

    /**
     * Adds the features of a GeoJSON FeatureCollection, Feature or bare geometry to the root
     * folder. Returns false when the text is not such GeoJSON.
     */
    public boolean parseGeoJSON(String jsonString) {
        try {
            JsonElement root = new JsonParser().parse(jsonString);
            if (!root.isJsonObject()) {
                return false;
            }
            return addGeoJSON(root.getAsJsonObject());
        } catch (RuntimeException e) {
            Log.w(TAG, "not GeoJSON: " + e);
            return false;
        }
    }

    private boolean addGeoJSON(JsonObject object) {
        JsonElement typeElement = object.get("type");
        if (typeElement == null || typeElement.isJsonNull()) {
            return false;
        }
        String type = typeElement.getAsString();
        if ("FeatureCollection".equals(type)) {
            JsonElement features = object.get("features");
            if (features == null || !features.isJsonArray()) {
                return false;
            }
            for (JsonElement feature : features.getAsJsonArray()) {
                if (feature.isJsonObject()) {
                    addGeoJSON(feature.getAsJsonObject());
                }
            }
            return true;
        }
        if ("Feature".equals(type)) {
            JsonElement geometry = object.get("geometry");
            mKmlRoot.mItems.add(new KmlPlacemark(
                    geometry != null && geometry.isJsonObject() ? geometry.getAsJsonObject() : null,
                    name(object)));
            return true;
        }
        mKmlRoot.mItems.add(new KmlPlacemark(object, null));
        return true;
    }

    private static String name(JsonObject feature) {
        JsonElement properties = feature.get("properties");
        if (properties == null || !properties.isJsonObject()) {
            return null;
        }
        JsonElement name = properties.getAsJsonObject().get("name");
        return name == null || name.isJsonNull() ? null : name.getAsString();
    }
}
