// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): RouteSearch.
package com.amap.api.services.route;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Route planning without AMap's servers: a route is the straight segment from start to end, its
 * length by the haversine formula and its time from the mode's speed (driving 40 km/h, walking
 * 5 km/h). Answers arrive on the main looper with errorCode 1000, or with 1804 (unknown host) and no
 * paths while the device has no network, as the SDK answers offline.
 */
public class RouteSearch {
    /** Default driving strategy. */
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    /** Default walking mode. */
    public static final int WalkDefault = 0;

    private static final int CODE_SUCCESS = 1000;
    /** AMap's code for invalid request parameters. */
    private static final int ERROR_INVALID_PARAMS = 1901;
    /** AMap's code for an unreachable host (no network). */
    private static final int ERROR_UNKNOWN_HOST = 1804;
    private static final double EARTH_RADIUS = 6371000.0;
    private static final double DRIVE_SPEED = 40000.0 / 3600.0;
    private static final double WALK_SPEED = 5000.0 / 3600.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
        this.context = context;
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DriveRouteResult result = new DriveRouteResult();
                FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
                int code = errorCode(fromAndTo);
                if (code == CODE_SUCCESS) {
                    LatLonPoint from = fromAndTo.getFrom();
                    LatLonPoint to = fromAndTo.getTo();
                    // The SDK routes along roads on AMap's servers; here the path is the
                    // great-circle length of the straight segment, driven at a fixed 40 km/h, so
                    // 10 km gives 900 s whatever the strategy or traffic.
                    float distance = (float) distance(from, to);
                    long duration = Math.round(distance / DRIVE_SPEED);
                    DriveStep step = new DriveStep();
                    fillStep(step, from, to, distance, duration, "行驶");
                    List<DriveStep> steps = new ArrayList<>();
                    steps.add(step);
                    DrivePath path = new DrivePath(distance, duration, steps);
                    List<DrivePath> paths = new ArrayList<>();
                    paths.add(path);
                    result.setPaths(paths);
                    result.setStartPos(from);
                    result.setTargetPos(to);
                }
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WalkRouteResult result = new WalkRouteResult();
                FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
                int code = errorCode(fromAndTo);
                if (code == CODE_SUCCESS) {
                    LatLonPoint from = fromAndTo.getFrom();
                    LatLonPoint to = fromAndTo.getTo();
                    float distance = (float) distance(from, to);
                    // Walking uses the same straight segment at a fixed 5 km/h, so 1 km gives 720
                    // s.
                    long duration = Math.round(distance / WALK_SPEED);
                    WalkStep step = new WalkStep();
                    fillStep(step, from, to, distance, duration, "步行");
                    List<WalkStep> steps = new ArrayList<>();
                    steps.add(step);
                    WalkPath path = new WalkPath(distance, duration, steps);
                    List<WalkPath> paths = new ArrayList<>();
                    paths.add(path);
                    result.setPaths(paths);
                    result.setStartPos(from);
                    result.setTargetPos(to);
                }
                if (listener != null) {
                    listener.onWalkRouteSearched(result, code);
                }
            }
        });
    }

    private int errorCode(FromAndTo fromAndTo) {
        if (!isComplete(fromAndTo)) {
            return ERROR_INVALID_PARAMS;
        }
        // The only failures here are incomplete endpoints and a missing connection; with a network
        // and both points set the answer is always success, since no server is asked.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? CODE_SUCCESS : ERROR_UNKNOWN_HOST;
    }

    private static boolean isComplete(FromAndTo fromAndTo) {
        return fromAndTo != null && fromAndTo.getFrom() != null && fromAndTo.getTo() != null;
    }

    private static void fillStep(RouteStep step, LatLonPoint from, LatLonPoint to, float distance,
                                 long duration, String verb) {
        List<LatLonPoint> polyline = new ArrayList<>();
        polyline.add(from);
        polyline.add(to);
        step.setPolyline(polyline);
        step.setDistance(distance);
        step.setDuration(duration);
        // Each path has exactly one step, with a fixed action and an instruction built from the
        // compass direction and the rounded length, where the SDK returns one step per road
        // section.
        step.setAction("直行");
        step.setInstruction("向" + direction(from, to) + verb + Math.round(distance) + "米到达终点");
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** One of the eight compass directions from one point to the other. */
    private static String direction(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(bearing / 45) % 8];
    }

    /** Start and end of a route. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A driving request; pass-by points, avoid areas and the avoided road are kept but not used. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        /**
         * Stored but not read: every strategy gives the same straight path.
         */
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidpolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidpolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    /** A walking request. */
    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        /**
         * Stored but not read, as for driving.
         */
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    /** Receives route answers; bus and ride searches are never started by the stand-in's callers. */
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
