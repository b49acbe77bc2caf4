// Stand-in for osmbonuspack (JitPack only, not served): OSRMRoadManager.
package org.osmdroid.bonuspack.routing;

import android.content.Context;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

/**
 * The OSRM road manager needs an OSRM server; this one answers without a network with the straight
 * road through the waypoints. Fewer than two waypoints give null, as a failed request would.
 */
public class OSRMRoadManager extends RoadManager {

    public OSRMRoadManager(Context context) {
    }

    @Override
    public Road getRoad(ArrayList<GeoPoint> waypoints) {
        if (waypoints == null || waypoints.size() < 2) {
            return null;
        }
        return new Road(new ArrayList<>(waypoints));
    }
}
