// Stand-in for osmbonuspack (JitPack only, not served): RoadManager.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

/**
 * Computes a {@link Road} through waypoints.
 */
public abstract class RoadManager {

    public abstract Road getRoad(ArrayList<GeoPoint> waypoints);
}
