/*
 * Reads zoom levels and adsorb rates from remote Apollo toggles, and uses built-in values when a
 * toggle is off. Zoom values are floats, and the rates are plain fractions that callers compare
 * against. Every lookup reads the toggle again, so results can change between calls.
 */
package com.didi.sdk.map.common.base.hundredfiftyeightokridha;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;

public class MapLevelConfig {
    public static final float defaultZoomLevel = 15f;
    public static final float minZoomLevel = 14f;
    private static final float normalZoomLevel = 17f;
    public static final String normalMapLevelKey = "normal_maplevel";
    public static final String minMapLevelKey = "min_maplevel";
    public static final String showPoiMapLevelKey = "show_poi_maplevel";
    private static final float minAdsorbRate = 0.05f;
    public static final String logTag = "hundredfiftyeightyxzssxg";

    /**
     * The argument is used as the config key. An empty key gives 17. When the toggle is off,
     * "normal_maplevel" in any letter case gives 17 and any other key gives 14. When the toggle is
     * on, the config value wins, and that same 17 or 14 is the fallback when no value is set.
     */
    public static float getMapLevel(String poi) {
        if (TextUtils.isEmpty(poi)) {
            return normalZoomLevel;
        }
        ApolloToggle toggle = ApolloSdk.getToggle("map_dropoff_confirm_bestview_maplevel_Android");
        if (toggle.allow()) {
            return toggle.getConfig().getValue(poi, normalMapLevelKey.equalsIgnoreCase(poi) ? normalZoomLevel : minZoomLevel);
        } else {
            return normalMapLevelKey.equalsIgnoreCase(poi) ? normalZoomLevel : minZoomLevel;
        }
    }

    public static float getShowPoiMapLevel() {
        ApolloToggle toggle = ApolloSdk.getToggle("map_dropoff_confirm_overlay_maplevel_Android");
        if (toggle.allow()) {
            // With the toggle on, a missing show_poi_maplevel entry still gives 15.
            return toggle.getConfig().getValue(showPoiMapLevelKey, defaultZoomLevel);
        } else {
            return defaultZoomLevel;
        }
    }

    public static boolean isRoamFoldEnabled() {
        return ApolloSdk.getToggle("roam_mapPickUpTitle_foldStrategy").allow();
    }

    /**
     * 按拖动地图次数获取感应区域比例：首次为 0.05，之后为 0.01
     * @param mapDragTimes 拖动地图次数
     */
    public static float getAdsorbRate(int mapDragTimes) {
        // Any count other than zero, negatives included, takes 0.01.
        float nearestRate = mapDragTimes == 0 ? minAdsorbRate : 0.01f;
       AdsorbUtils.log(logTag, "getAdosorbRate =--nearestRate=" + nearestRate + "--mapdragTimes=" + mapDragTimes);

        return nearestRate;
    }


    public static float getSyncDepartureAdsorbRate(int mapDragTimes) {

        // Stays at 0.05 when the toggle is off or mapDragTimes is negative.
        float nearestRate = minAdsorbRate;
        ApolloToggle toggle = ApolloSdk.getToggle("map_alter_pickup_point_510");
        if (toggle.allow()) {

            if (mapDragTimes == 0) {
                // Config values are strings parsed with Float.parseFloat, so a non-numeric entry
                // throws NumberFormatException. For example, two or more drags with no min_range
                // entry give 0.0.
                nearestRate = Float.parseFloat(toggle.getConfig().getValue("max_range", "0.05"));
            } else if (mapDragTimes == 1) {
                nearestRate = Float.parseFloat(toggle.getConfig().getValue("middle_range", "0.01"));
            } else if (mapDragTimes > 1) {
                nearestRate = Float.parseFloat(toggle.getConfig().getValue("min_range", "0.00"));
            }
        }
       AdsorbUtils.log(logTag, "getSyncDepartureAdosorbRate-toggle.allow()="+toggle.allow()+"--nearestRate=" + nearestRate + "--mapdragTimes=" + mapDragTimes);
        return nearestRate;
    }
}
