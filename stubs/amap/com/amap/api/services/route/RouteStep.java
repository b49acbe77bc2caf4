// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): RouteStep.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of a path: what to do (action), how it is said (instruction), its shape, length in
 * metres and time in seconds.
 */
public class RouteStep {
    private String instruction = "";
    private String action = "";
    private List<LatLonPoint> polyline = new ArrayList<>();
    private float distance;
    private float duration;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
