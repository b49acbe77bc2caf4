// Stand-in for osmbonuspack (JitPack only, not served): Road.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

/**
 * A route: its shape.
 */
public class Road {
    public ArrayList<GeoPoint> mRouteHigh = new ArrayList<>();

    /** Builds the straight road through the waypoints. */
    public Road(ArrayList<GeoPoint> waypoints) {
        for (GeoPoint point : waypoints) {
            mRouteHigh.add(point);
        }
    }

    /** The road's shape (for the straight road, the waypoints themselves). */
    public ArrayList<GeoPoint> getRouteLow() {
        return mRouteHigh;
    }
}
