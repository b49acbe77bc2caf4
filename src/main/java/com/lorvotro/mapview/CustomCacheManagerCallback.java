/*
 * Callback contract for a cache task: completion with an OfflineMap, progress counts in tiles, or
 * failure.
 */
package com.lorvotro.mapview;

import com.lorvotro.mapview.bean.OfflineMap;

public interface CustomCacheManagerCallback {
    void onTaskComplete(OfflineMap offlineMap);

    void updateProgress(int tilesCurrent, int tilesTotal, int tilesProgress);

    void onTaskFailed();
}
