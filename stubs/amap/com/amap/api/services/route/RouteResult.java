// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): RouteResult.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

/**
 * Common part of route answers: the start and target positions.
 */
public class RouteResult {
    private LatLonPoint startPos;
    private LatLonPoint targetPos;

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public void setStartPos(LatLonPoint startPos) {
        this.startPos = startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public void setTargetPos(LatLonPoint targetPos) {
        this.targetPos = targetPos;
    }
}
