/*
 * Reads app settings from a properties file in the assets folder, loading it once into a static
 * Properties object that all later lookups share.
 */
package com.lorvotro.mapview.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Property {

    private static final String TAG = "Property";

    private static final String FILEPATH = "appConfig.properties";

    private static Properties properties;

    /**
     * Loads on first call only; if opening or reading the asset fails, the error is just logged
     * and the empty or partly filled object is kept, so it is never reloaded and missing keys
     * return null.
     */
    private static Properties getProperties(Context context) {
        if (properties == null) {
            properties = new Properties();
            try (InputStream inputStream = context.getAssets().open(FILEPATH)) {
                properties.load(inputStream);
            } catch (IOException ie) {
                Log.e(TAG, "getProperties: ", ie);
            }
        }
        return properties;
    }

    public static String getProperty(Context context, String keyName) {
        return getProperties(context).getProperty(keyName);
    }

}
