// Stand-in for the AMap location SDK 6.5.1 (not usable off-device): AMapLocation.
package com.amap.api.location;

import android.location.Location;

/**
 * A position as AMap reports it: GCJ-02 latitude and longitude plus an error code (0 = success).
 */
public class AMapLocation extends Location {
    /** No error: the position is valid. */
    public static final int LOCATION_SUCCESS = 0;
    /** No position source (AMap reports this when location permission is missing). */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
