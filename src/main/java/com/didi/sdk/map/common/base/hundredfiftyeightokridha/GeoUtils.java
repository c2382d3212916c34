/*
 * Static helpers for comparing map positions and measuring the distance between them. The location
 * checks return false when either argument is null or a POI fails isValid(), and otherwise compare
 * exactly or within a small tolerance on each axis. calculateDistance turns degree pairs into a
 * great-circle length in metres on a sphere of radius earthRadius.
 */
package com.didi.sdk.map.common.base.hundredfiftyeightokridha;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

public class GeoUtils {

    private static double earthRadius = 6370693.5d;
    private static double degToRad = 0.01745329252d;

    public static boolean isNearlySameLocation(LatLng loc1, LatLng loc2) {
        if (loc1 != null && loc2 != null) {
            return isNearlyEqual(loc1.latitude, loc2.latitude)
                    && isNearlyEqual(loc1.longitude, loc2.longitude);
        }
        return false;
    }

    /**
     * 两点是否是同一点（经纬度完全相等）
     */
    public static boolean isSameLocation(LatLng loc1, LatLng loc2) {
        if (loc1 != null && loc2 != null) {
            return (loc1.latitude == loc2.latitude) && (loc1.longitude == loc2.longitude);
        }
        return false;
    }

    public static boolean isSamePoiLocation(RpcPoi poi1, RpcPoi poi2) {
        if (poi1 != null && poi1.isValid() && poi2 != null && poi2.isValid()) {
            return isSameLocation(new LatLng(poi1.base_info.lat, poi1.base_info.lng),
                    new LatLng(poi2.base_info.lat, poi2.base_info.lng));
        }
        return false;
    }

    /**
     * Each axis may differ by at most 1e-5 degrees. The float literal is widened to double before
     * the comparison.
     */
    private static boolean isNearlyEqual(double d1, double d2) {
        return Math.abs(d1 - d2) <= 1e-5f;
    }

    /**
     * Uses the spherical law of cosines, with x as longitude and y as latitude. Equal inputs give
     * a z of 1 and a distance of 0.
     */
    public static double calculateDistance (double x1, double y1, double x2, double y2) {
        double dx1, dy1;
        double dx2, dy2;
        dx1 = degToRad * x1;
        dy1 = degToRad * y1;
        dx2 = degToRad * x2;
        dy2 = degToRad * y2;

        double z = Math.sin(dy1) * Math.sin(dy2) + Math.cos(dy1) * Math.cos(dy2) * Math.cos(dx1 - dx2);
        // Rounding can push z just outside [-1, 1], where Math.acos would return NaN, so z is
        // clamped first.
        z = z > 1.0D ? 1.0D : z;
        z = z < -1.0D ? -1.0D : z;
        return Math.acos(z) * earthRadius;
    }

    public static String getCoordinateSystem(MapVendor vendor) {
        return (vendor == MapVendor.GOOGLE)? "wgs84": "gcj02";
    }
}
