/*
 * Hands out reusable helper objects from a shared pool of up to ten and uses them to create icon
 * markers and add them to a map's overlay list; obtain and recycle should be called in pairs.
 */
package com.lorvotro.mapview.helper;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Description:点
 */
public class MarkerHelper {

    private final static Pools.SynchronizedPool<MarkerHelper> sPool = new Pools.SynchronizedPool<>(10);

    public MarkerHelper() {

    }

    public static MarkerHelper obtain() {
        MarkerHelper instance = sPool.acquire();
        return (instance != null) ? instance : new MarkerHelper();
    }

    /**
     * Releasing an instance that is already in the pool makes the androidx pool throw
     * IllegalStateException; when the pool already holds ten, the instance is simply dropped.
     */
    public void recycle() {
        sPool.release(this);
    }

    /**
     * 添加点（无documentId、title、snippet、infoWindow等信息）
     *
     * @param location 点位置，为null时不设置位置
     * @return 已添加到地图的点
     */
    public Marker addMarker(MapView mapView, Drawable icon, @Nullable GeoPoint location) {
        Marker marker = new Marker(mapView);
        marker.setIcon(icon);
        if (location != null) {
            marker.setPosition(location);
        }
        mapView.getOverlays().add(marker);
        return marker;
    }

}
