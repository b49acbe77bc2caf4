// Stand-in for osmbonuspack (JitPack only, not served): RoadNode.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

/**
 * A node of a {@link Road}: a point where something happens (here, each waypoint).
 */
public class RoadNode {
    public GeoPoint mLocation;

    public RoadNode(GeoPoint location) {
        mLocation = location;
    }
}
