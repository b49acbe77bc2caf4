// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): DrivePath.
package com.amap.api.services.route;

import java.util.List;

/**
 * One drive path: its steps, length in metres and time in seconds.
 */
public class DrivePath extends RoutePath {
    private final List<DriveStep> steps;

    public DrivePath(float distance, long duration, List<DriveStep> steps) {
        super(distance, duration);
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
