// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): WalkRouteResult.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

/**
 * The walk paths found for a request; empty when the request was invalid.
 */
public class WalkRouteResult extends RouteResult {
    private List<WalkPath> paths = new ArrayList<>();

    public List<WalkPath> getPaths() {
        return paths;
    }

    public void setPaths(List<WalkPath> paths) {
        this.paths = paths;
    }
}
