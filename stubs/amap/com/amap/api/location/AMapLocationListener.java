// Stand-in for the AMap location SDK 6.5.1 (not usable off-device): AMapLocationListener.
package com.amap.api.location;

/**
 * Receives the positions a {@link AMapLocationClient} reports, on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
