// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): GeocodeSearch.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

/**
 * Reverse geocoding against local area boxes (see {@link AreaIndex}) instead of AMap's servers.
 * Answers arrive on the main looper with rCode 1000; a point outside every box gets an empty
 * address.
 */
public class GeocodeSearch {
    /** Coordinate type of AMap (GCJ-02). */
    public static final String AMAP = "autonavi";
    /** Coordinate type of GPS (WGS-84). */
    public static final String GPS = "gps";

    private static final int CODE_SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Looks the query's point up and reports the result to the listener on the main looper. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = new RegeocodeResult(query, lookUp(query));
                if (listener != null) {
                    listener.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress lookUp(RegeocodeQuery query) {
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point == null) {
            return new RegeocodeAddress();
        }
        return AreaIndex.get().find(point.getLongitude(), point.getLatitude());
    }

    /** Receives geocode answers. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
