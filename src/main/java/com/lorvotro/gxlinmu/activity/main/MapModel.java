/*
 * Holds one process-wide current location as a lazily created singleton and keeps it persisted in
 * MySharedPreference as "lat,lon" text. getLocation returns the in-memory point first and
 * otherwise falls back to parsing the stored string.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.text.TextUtils;

import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ThreadPoolManager;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polygon;

public class MapModel {

    /**
     * volatile with the double null check in getInstance ensures only one instance is created and
     * other threads see it fully built.
     */
    private static volatile MapModel mMapModel;

    private GeoPoint myLocPoint;
    private Polygon sampleArea;

    private MapModel() {
    }

    public static MapModel getInstance() {
        if (mMapModel == null) {
            synchronized (MapModel.class) {
                if (mMapModel == null) {
                    mMapModel = new MapModel();
                }
            }
        }
        return mMapModel;
    }

    /**
     * @desc 设置我的定位点
     * @params [geoPoint]
     * @return void
     */
    public void setLocation(GeoPoint geoPoint) {
        myLocPoint = geoPoint;
        if (geoPoint != null) {
            // Written on a ThreadPoolManager worker so storage work stays off the calling thread;
            // altitude is not saved.
            Runnable runnable = () -> MySharedPreference.put("my_location2",  geoPoint.getLatitude() + "," + geoPoint.getLongitude());
            ThreadPoolManager.getInstance().addRunnable(runnable);
        }
    }

    public GeoPoint getLocation() {
        if (myLocPoint == null) {
            // Example: stored "22.8,108.3" splits into two parts and yields GeoPoint(22.8, 108.3);
            // an empty or malformed value yields null. The parsed point is not cached in
            // myLocPoint.
            String pointStr =  (String) MySharedPreference.get("my_location2", "");
            if (!TextUtils.isEmpty(pointStr)) {
                String[] pointArr = pointStr.split(",");
                if (pointArr.length == 2) {
                    return new GeoPoint(Double.parseDouble(pointArr[0]), Double.parseDouble(pointArr[1]));
                }
                return null;
            } else {
                return null;
            }
        } else {
            return myLocPoint;
        }
    }
}
