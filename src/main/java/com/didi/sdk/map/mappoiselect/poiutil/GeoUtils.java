/*
 * Compares coordinates and measures great-circle distance. isNear and isSameLatLng both return
 * false when either argument is null. getDistance applies the spherical law of cosines to degree
 * inputs and returns metres, scaled by a fixed earth radius.
 */
package com.didi.sdk.map.mappoiselect.poiutil;

import com.didi.common.map.model.LatLng;

public class GeoUtils {
    private static double DEG_TO_RAD = 0.01745329252;
    private static double EARTH_RADIUS = 6370693.5d;

    public GeoUtils() {
    }

    /**
     * A 1e-5 degree tolerance is checked separately on latitude and longitude, so this is a box
     * test rather than a radial one.
     */
    public static boolean isNear(LatLng latLng1, LatLng latLng2) {
        if (latLng1 == null || latLng2 == null) {
            return false;
        }
        if (!isCloseEnough(latLng1.latitude, latLng2.latitude)) {
            return false;
        } else {
            return isCloseEnough(latLng1.longitude, latLng2.longitude);
        }
    }

    public static boolean isSameLatLng(LatLng latLng1, LatLng latLng2) {
        if (latLng1 == null || latLng2 == null) {
            return false;
        }
        return latLng1.latitude == latLng2.latitude && latLng1.longitude == latLng2.longitude;
    }

    private static boolean isCloseEnough(double num1, double num2) {
        return Math.abs(num1 - num2) <= 1.0E-5f;
    }

    /**
     * Each point is passed longitude first, then latitude, unlike the LatLng field order.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double rlat1 = DEG_TO_RAD * lat1;
        double rlat2 = DEG_TO_RAD * lat2;
        double a = (Math.sin(rlat1) * Math.sin(rlat2)) + (Math.cos(rlat1) * Math.cos(rlat2) * Math.cos((DEG_TO_RAD * lng1)
                - (DEG_TO_RAD * lng2)));
        // Rounding can push the cosine slightly outside ±1, where Math.acos would return NaN.
        // Clamping keeps two identical points at distance 0.
        if (a > 1) {
            a = 1;
        } else if (a < -1) {
            a = -1;
        }
        return Math.acos(a) * EARTH_RADIUS;
    }
}
