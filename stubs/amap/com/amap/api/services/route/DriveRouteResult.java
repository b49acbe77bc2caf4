// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): DriveRouteResult.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

/**
 * The drive paths found for a request; empty when the request was invalid.
 */
public class DriveRouteResult extends RouteResult {
    private List<DrivePath> paths = new ArrayList<>();

    public List<DrivePath> getPaths() {
        return paths;
    }

    public void setPaths(List<DrivePath> paths) {
        this.paths = paths;
    }
}
