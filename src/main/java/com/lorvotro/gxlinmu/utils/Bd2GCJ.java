/*
 * Converts coordinates between WGS84 and GCJ-02 using the offset polynomials in transformLat and
 * transformLon, which delta scales to degrees on the Krasovsky ellipsoid. gcj_encrypt adds the
 * offset directly. gcj_decrypt subtracts it and then iterates, since the offset depends on the
 * WGS84 position it is trying to find. Both first test outOfChina and pass points outside its box
 * through unchanged; the class keeps no state and each call returns a new map.
 */
package com.lorvotro.gxlinmu.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts between WGS84 (GPS, osmdroid) and GCJ-02 (AMap). Results are maps with the keys
 * "lat" and "lon". Points outside China are returned unchanged, as GCJ-02 applies no offset
 * there.
 */
public class Bd2GCJ {

    private static final double PI = Math.PI;
    /** Krasovsky 1940 semi-major axis used by GCJ-02. */
    private static final double A = 6378245.0;
    /** Krasovsky 1940 first eccentricity squared. */
    private static final double EE = 0.00669342162296594323;

    /**
     * WGS84 → GCJ-02.
     */
    public Map<String, Double> gcj_encrypt(double wgsLat, double wgsLon) {
        Map<String, Double> map = new HashMap<>();
        if (outOfChina(wgsLat, wgsLon)) {
            map.put("lat", wgsLat);
            map.put("lon", wgsLon);
            return map;
        }
        double[] delta = delta(wgsLat, wgsLon);
        map.put("lat", wgsLat + delta[0]);
        map.put("lon", wgsLon + delta[1]);
        return map;
    }

    /**
     * GCJ-02 → WGS84, refined by iteration to well under a metre.
     */
    public Map<String, Double> gcj_decrypt(double gcjLat, double gcjLon) {
        Map<String, Double> map = new HashMap<>();
        if (outOfChina(gcjLat, gcjLon)) {
            map.put("lat", gcjLat);
            map.put("lon", gcjLon);
            return map;
        }
        // First guess: the offset is evaluated at the GCJ-02 point instead of the unknown WGS84
        // one, which is close because the offset changes slowly with position.
        double[] delta = delta(gcjLat, gcjLon);
        double wgsLat = gcjLat - delta[0];
        double wgsLon = gcjLon - delta[1];
        // Each round maps the guess forward, measures how far it lands from the GCJ-02 input and
        // moves the guess back by that miss. It stops once both misses are below 1e-10 degrees
        // (about 0.01 mm, at roughly 111 km per degree) or after 10 rounds.
        for (int i = 0; i < 10; i++) {
            double[] d = delta(wgsLat, wgsLon);
            double dLat = (wgsLat + d[0]) - gcjLat;
            double dLon = (wgsLon + d[1]) - gcjLon;
            wgsLat -= dLat;
            wgsLon -= dLon;
            if (Math.abs(dLat) < 1e-10 && Math.abs(dLon) < 1e-10) {
                break;
            }
        }
        map.put("lat", wgsLat);
        map.put("lon", wgsLon);
        return map;
    }

    /**
     * The GCJ-02 offset {dLat, dLon} in degrees at a WGS84 position.
     */
    private static double[] delta(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        // Converts the polynomial values to degrees: dLat divides by the meridian radius of
        // curvature A(1-EE)/(1-EE·sin²φ)^1.5, and dLon by the parallel radius A·cos
        // φ/√(1-EE·sin²φ), each scaled by π/180.
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static boolean outOfChina(double lat, double lon) {
        // A rectangular longitude/latitude box; a point on or inside its edges gets the offset.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
