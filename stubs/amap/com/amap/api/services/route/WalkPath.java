// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): WalkPath.
package com.amap.api.services.route;

import java.util.List;

/**
 * One walk path: its steps, length in metres and time in seconds.
 */
public class WalkPath extends RoutePath {
    private final List<WalkStep> steps;

    public WalkPath(float distance, long duration, List<WalkStep> steps) {
        super(distance, duration);
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
