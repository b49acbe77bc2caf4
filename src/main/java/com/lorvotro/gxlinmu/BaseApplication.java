package com.lorvotro.gxlinmu;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lorvotro.gxlinmu.activity.main.MapModel;
import com.lorvotro.gxlinmu.cache.Repository;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.util.GeoPoint;

import java.io.File;

/**
 * Application entry: keeps the application context, the shared Repository and the last GPS fix
 * (WGS84), and points osmdroid's tile cache into the app's own files directory.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    private static Context appContext;
    /**
     * Last location fix, set by MainActivity from the location service; null until the first fix.
     */
    private static volatile GeoPoint location;

    private Repository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initOsmdroid();
    }

    /**
     * osmdroid needs a user agent for tile servers and a writable cache; both stay inside the
     * app's files directory, so no storage permission is needed.
     */
    private void initOsmdroid() {
        try {
            IConfigurationProvider configuration = Configuration.getInstance();
            configuration.load(this, PreferenceManager.getDefaultSharedPreferences(this));
            configuration.setUserAgentValue(getPackageName());
            File basePath = new File(getFilesDir(), "osmdroid");
            File tileCache = new File(basePath, "tiles");
            if (!tileCache.exists()) {
                tileCache.mkdirs();
            }
            configuration.setOsmdroidBasePath(basePath);
            configuration.setOsmdroidTileCache(tileCache);
        } catch (Exception e) {
            Log.e(TAG, "initOsmdroid: ", e);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Built on first use, with the RxCache files under the app's cache directory.
     */
    public synchronized Repository getRepository() {
        if (repository == null) {
            File cacheDir = new File(getCacheDir(), "rxcache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            repository = Repository.init(this, cacheDir);
        }
        return repository;
    }

    public static GeoPoint getLocation() {
        return location;
    }

    /**
     * Also hands the fix to MapModel, where the navigation screens read the live location.
     */
    public static void setLocation(GeoPoint geoPoint) {
        location = geoPoint;
        MapModel.getInstance().setLocation(geoPoint);
    }
}
