// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): RoutePath.
package com.amap.api.services.route;

/**
 * Length (metres) and time (seconds) of a path.
 */
public class RoutePath {
    private final float distance;
    private final long duration;

    public RoutePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
