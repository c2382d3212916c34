/*
 * Translates a MapVendor into a short vendor code and a coordinate system name, and supplies a
 * bottom map padding and the straight-line distance between two points.
 */
package com.sdk.address.util;

import android.content.Context;
import android.location.Location;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.util.SystemUtil;

public class MapVendorHelper {

    public static String vendorCode(MapVendor mapVendor) {
        // A null mapVendor throws NullPointerException at the switch; a vendor with no case
        // returns an empty string.
        switch (mapVendor) {
            case DIDI:
                return "dmap";
            case TENCENT:
                return "tmap";
            case AMAP:
                return "amap";
            case GOOGLE:
                return "gmap";
            default:
                return "";
        }
    }

    public static String coordSystem(MapVendor mapVendor) {
        // Only GOOGLE gets wgs84; every other value, null included, gets gcj02.
        return mapVendor == MapVendor.GOOGLE ? "wgs84" : "gcj02";
    }

    public static Padding mapPadding(Context context) {
        // A null context gets a fixed bottom of 200. Otherwise the bottom is 22% of SystemUtil's
        // screen height, truncated: a height of 2340 gives 514.8, which becomes 514.
        if (context == null) {
            return new Padding(0, 0, 0, 200);
        }
        return new Padding(0, 0, 0, (int) (SystemUtil.getScreenHeight() * 0.22));
    }

    public static double distanceMeters(LatLng src, LatLng dest) {
        float[] results = new float[1];
        // Location.distanceBetween writes the distance in meters into results[0]; a one-element
        // array is enough because bearings are written only into longer arrays.
        Location.distanceBetween(src.latitude, src.longitude, dest.latitude, dest.longitude, results);
        return results[0];
    }
}
