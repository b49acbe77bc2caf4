/*
 * Single shared object that counts and downloads map tiles for zoom levels 13 to 18 through one
 * osmdroid CacheManager, which is created from the first MapView it is given and reused
 * afterwards. getTileCount sizes the area currently on screen, and getPointsBound turns a point
 * list into a box. The two downloadMap overloads start a background download and relay its
 * completion or failure to a CustomCacheManagerCallback; the second also reports percentages and
 * builds an OfflineMap record. cancelAllJobs stops what the shared manager is running.
 */
package com.lorvotro.mapview.helper;

import android.content.Context;
import android.util.Log;

import com.lorvotro.mapview.CustomCacheManagerCallback;
import com.lorvotro.mapview.bean.OfflineMap;

import java.util.Date;
import java.util.List;

import org.osmdroid.tileprovider.cachemanager.CacheManager;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Description:离线地图
 */
public class OfflineMapHelper {
    private static final String TAG = OfflineMapHelper.class.getSimpleName();

    private CacheManager cacheManager;
    private int mZoomMin = 13;//缩放比最小
    private int mZoomMax = 18;//缩放比最大
    private int mTileCount = 0;//地图瓦片数量

    private OfflineMapHelper() {
        //private constructor to enforce Singleton pattern
    }

    public static OfflineMapHelper getInstance() {
        return OfflineMapHelperHolder.INSTANCE;
    }

    /**
     * 获取缓存管理器（首次调用时创建）
     */
    private CacheManager getCacheManager(MapView mapView) {
        // Later calls reuse this manager even when given a different MapView; from then on the
        // argument only matters where callers read its visible box.
        if (cacheManager == null) {
            cacheManager = new CacheManager(mapView);
        }
        return cacheManager;
    }

    /**
     * 获取瓦片地图总数
     */
    public int getTileCount(MapView mapView) {
        // Counts the tiles covering the visible box at every zoom level from mZoomMin to mZoomMax,
        // so the result grows steeply as the box widens.
        return getCacheManager(mapView).possibleTilesInArea(mapView.getBoundingBox(), mZoomMin, mZoomMax);
    }

    /**
     * 取消后台下载离线地图
     */
    public void cancelAllJobs(MapView mapView) {
        getCacheManager(mapView).cancelAllJobs();
    }

    /**
     * 获取geopoint点集合范围
     *
     * @param partialPolyLine geopoint点集合
     * @return BoundingBox
     */
    public BoundingBox getPointsBound(List<GeoPoint> partialPolyLine) {
        // The extremes start at opposite ends of the double range so the first point sets all
        // four; an empty list leaves them there and yields a box whose north lies below its south.
        double minLat = Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;

        double latitude;
        double longitude;
        for (GeoPoint gp : partialPolyLine) {
            latitude = gp.getLatitude();
            longitude = gp.getLongitude();

            minLat = Math.min(minLat, latitude);
            minLon = Math.min(minLon, longitude);

            maxLat = Math.max(maxLat, latitude);
            maxLon = Math.max(maxLon, longitude);
        }
        // osmdroid takes north, east, south, west in that order: points (30, 120) and (31, 121)
        // give north 31, east 121, south 30, west 120.
        return new BoundingBox(maxLat, maxLon, minLat, minLon);
    }

    /**
     * 下载离线地图
     *
     * @param boundingBox 区域矩阵
     * @param context     上下文
     */
    public void downloadMap(BoundingBox boundingBox, Context context, MapView mapView, final CustomCacheManagerCallback callback) {
        // Only completion and failure reach the caller, and completion passes null instead of a
        // saved-map record; progress events are dropped.
        getCacheManager(mapView).downloadAreaAsyncNoUI(context, boundingBox, mZoomMin, mZoomMax, new CacheManager.CacheManagerCallback() {

            @Override
            public void onTaskComplete() {
                callback.onTaskComplete(null);
            }

            @Override
            public void updateProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {

            }

            @Override
            public void downloadStarted() {

            }

            @Override
            public void setPossibleTilesInArea(int total) {

            }

            @Override
            public void onTaskFailed(int errors) {
                callback.onTaskFailed();
            }
        });
    }

    /**
     * 下载离线地图
     *
     * @param mapView  地图显示区域
     * @param name     离线地图名称
     * @param callback 回调，必须同时是Context
     */
    public void downloadMap(MapView mapView, String name, CustomCacheManagerCallback callback) {
        // The visible box and its tile count are read once here. The saved record and the
        // progress use them.
        BoundingBox boundingBox = mapView.getBoundingBox();
        int tilesCount = getCacheManager(mapView).possibleTilesInArea(boundingBox, mZoomMin, mZoomMax);

        // The callback doubles as the Context the download needs; anything else only logs an error
        // and nothing is downloaded.
        if (callback instanceof Context) {
            getCacheManager(mapView).downloadAreaAsyncNoUI((Context) callback, boundingBox, mZoomMin, mZoomMax, new CacheManager.CacheManagerCallback() {
                @Override
                public void onTaskComplete() {
                    final OfflineMap data = new OfflineMap();
                    data.name = name;
                    data.north = boundingBox.getLatNorth();
                    data.east = boundingBox.getLonEast();
                    data.south = boundingBox.getLatSouth();
                    data.west = boundingBox.getLonWest();
                    data.zoomMin = mZoomMin;
                    data.zoomMax = mZoomMax;
                    data.tilesCount = tilesCount;
                    // Milliseconds since the epoch at the moment the download finished.
                    data.timestamp = (new Date()).getTime();
                    callback.onTaskComplete(data);
                }

                @Override
                public void updateProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {
                    // progress is the count of tiles done so far; with 150 of 600 tiles this gives
                    // 25, and the caller also receives the raw count and the total.
                    int percent = (int) ((double) progress / tilesCount * 100);
                    callback.updateProgress(percent, progress, tilesCount);
                }

                @Override
                public void downloadStarted() {

                }

                @Override
                public void setPossibleTilesInArea(int total) {

                }

                @Override
                public void onTaskFailed(int errors) {
                    callback.onTaskFailed();
                }
            });
        } else {
            Log.e(TAG, "downloadMap: parameter error");
        }
    }

    /**
     * Holder for the lazily created singleton instance
     */
    private static class OfflineMapHelperHolder {
        private static final OfflineMapHelper INSTANCE = new OfflineMapHelper();
    }
}
