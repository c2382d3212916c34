/*
 * Reads map zoom levels, drag adsorb rates and feature flags from Apollo toggles. It falls back to
 * fixed defaults when a toggle is not allowed or a parameter is missing. Every method except
 * isMapConfigEnabled queries Apollo afresh on each call, and the class keeps no state of its own.
 * The parameter names min_maplevel and normal_maplevel are reused under different toggles, so
 * their meaning depends on which page's toggle is read.
 */
package com.didi.sdk.map.mappoiselect.poiutil;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 地图相关功能的开关配置
 */
public class MapConfig {

    public static final String TAG = "hundredfiftyeightyxzssxg";

    /**
     * kf_homepage_bestview_maplevel_AB 的key
     */
    private static final String KEY_KF_HOMEPAGE_BESTVIEW_MAPLEVEL_AB = "kf_homepage_bestview_maplevel_AB";

    /**
     * 最小地图层级
     */
    private static final String KEY_MIN_MAPLEVEL = "min_maplevel";
    private static final String KEY_NORMAL_MAPLEVEL = "normal_maplevel";

    private static final String KEY_MAP_HOMEPAGE_BESTVIEW_MAPLEVEL_ANDROID = "map_homepage_bestview_maplevel_android";

    private static final String KEY_MAP_CONFIRMSTART_BESTVIEW_MAPLEVEL_ANDROID = "map_confirmstart_bestview_maplevel_android";

    private static final String KEY_NORMAL_MAPLEVEL_WIDGET = "normal_maplevel_widget";

    private static final String KEY_MIN_MAPLEVEL_WIDGET = "min_maplevel_widget";

    /**
     * Public, unlike the other defaults, and used as the fallback for getHomepageLevel.
     * getHomepageMinLevel falls back to DEFAULT_MIN_LEVEL instead.
     */
    public static final float DEFAULT_HOMEPAGE_LEVEL = 17.0f;

    private static final float DEFAULT_NORMAL_LEVEL = 18.0f;

    private static final float DEFAULT_MIN_LEVEL = 14.0f;
    private static final String KEY_ROAM_MAPPICKUPTITLE_FOLDSTRATEGY = "roam_mapPickUpTitle_foldStrategy";
    /**
     * Fallback adsorb rate, matching the "0.05" string defaults passed in getAdsorbRate.
     */
    private static final float DEFAULT_RANGE_RATE = 0.05f;
    private static final String KEY_REMOVE_REGO_REPLACE = "remove_rego_replace";
    private static final String KEY_MAP_BUG_FIX_RESET_CONTROL = "map_bug_fix_reset_control";
    private static final String KEY_REMOVE_FENCE_BEFORE_REQUEST = "remove_fence_before_request";

    public static final String KEY_DISABLE_FIX_STARTBIZ_MOVE_MAP_TO_RGEO = "map_disable_fix_startbiz_move_map_to_rgeo";

    /**
     * 获取首页最小地图层级
     */
    public static float getHomepageMinLevel() {
        IToggle toggle = Apollo.getToggle(KEY_KF_HOMEPAGE_BESTVIEW_MAPLEVEL_AB);
        // Reads only min_maplevel from this experiment; a disallowed toggle yields 14.
        if (toggle.allow()) {
            return toggle.getExperiment().getParam(KEY_MIN_MAPLEVEL, DEFAULT_MIN_LEVEL);
        }
        return DEFAULT_MIN_LEVEL;
    }

    public static boolean isRoamFoldStrategyEnabled() {
        return Apollo.getToggle(KEY_ROAM_MAPPICKUPTITLE_FOLDSTRATEGY).allow();
    }

    public static boolean isDistanceAdsorbAfterPoiEnabled() {
        return Apollo.getToggle("android_enable_distance_adsorb_after_poi").allow();
    }

    /**
     * The drag count picks the parameter: 0 reads max_range, 1 reads middle_range, and more than 1
     * reads min_range. A negative count or a disallowed toggle keeps 0.05. Values are strings
     * parsed by Float.parseFloat, so a non-numeric value throws NumberFormatException. Example: 3
     * drags with the toggle on and min_range "0.02" returns 0.02f.
     */
    public static float getAdsorbRate(int mapDragTimes) {
        IToggle t = Apollo.getToggle("drag_map_5-1-0");
        float nearestRate = DEFAULT_RANGE_RATE;
        if (t.allow()) {
            if (mapDragTimes == 0) {
                nearestRate = Float.parseFloat(t.getExperiment().getParam("max_range", "0.05"));
            } else if (mapDragTimes == 1) {
                nearestRate = Float.parseFloat(t.getExperiment().getParam("middle_range", "0.05"));
            } else if (mapDragTimes > 1) {
                nearestRate = Float.parseFloat(t.getExperiment().getParam("min_range", "0.05"));
            }
        }
        MapLog.log(TAG, "getAdosorbRate-toggle.allow()=" + t.allow() + "--nearestRate=" + nearestRate + "--mapdragTimes=" + mapDragTimes);
        return nearestRate;
    }

    /**
     * 返回true，则在请求前移除fence
     */
    public static boolean shouldRemoveFenceBeforeRequest() {
        // allow() is not checked, so the integer parameter alone decides the result. Any value
        // other than 1, including the default 0, gives false.
        int result = Apollo.getToggle(KEY_MAP_BUG_FIX_RESET_CONTROL).getExperiment().getParam(KEY_REMOVE_FENCE_BEFORE_REQUEST, 0);
        return result == 1;
    }

    /**
     * 获取最佳视野的地图层级
     * @param pageType 只支持 homepage  和 pickupconfirm
     */
    public static float getBestViewLevel(String pageType, boolean isWidget) {
        // equals is called on the literal, so a null pageType is tolerated. A null or unknown
        // pageType returns 14. isWidget only matters for homepage; pickupconfirm ignores it.
        if ("homepage".equals(pageType)) {
            IToggle toggle = Apollo.getToggle(KEY_MAP_HOMEPAGE_BESTVIEW_MAPLEVEL_ANDROID);
            if (toggle.allow()) {
                return toggle.getExperiment().getParam(isWidget ? KEY_MIN_MAPLEVEL_WIDGET : KEY_MIN_MAPLEVEL, DEFAULT_MIN_LEVEL);
            }
        } else if ("pickupconfirm".equals(pageType)) {
            IToggle toggle = Apollo.getToggle(KEY_MAP_CONFIRMSTART_BESTVIEW_MAPLEVEL_ANDROID);
            if (toggle.allow()) {
                return toggle.getExperiment().getParam(KEY_MIN_MAPLEVEL, DEFAULT_MIN_LEVEL);
            }
        }

        return DEFAULT_MIN_LEVEL;
    }

    public static float getPickupConfirmNormalLevel() {
        // Shares the confirm-start toggle with getBestViewLevel but reads normal_maplevel,
        // defaulting to 18.
        IToggle toggle = Apollo.getToggle(KEY_MAP_CONFIRMSTART_BESTVIEW_MAPLEVEL_ANDROID);
        if (toggle.allow()) {
            return toggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, DEFAULT_NORMAL_LEVEL);
        }
        return DEFAULT_NORMAL_LEVEL;
    }


    public static float getHomepageLevel(boolean isAlignmentMode, boolean isSetMapStyle) {
        IToggle toggle = Apollo.getToggle(KEY_MAP_HOMEPAGE_BESTVIEW_MAPLEVEL_ANDROID);
        if (toggle.allow()) {
            // isSetMapStyle takes precedence: with a style set, plain normal_maplevel is read even
            // in alignment mode.
            if (isSetMapStyle) {
                return toggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, DEFAULT_HOMEPAGE_LEVEL);
            }
            return toggle.getExperiment().getParam(isAlignmentMode ? KEY_NORMAL_MAPLEVEL_WIDGET : KEY_NORMAL_MAPLEVEL, DEFAULT_HOMEPAGE_LEVEL);
        }
        return DEFAULT_HOMEPAGE_LEVEL;
    }

    /**
     * 是否取消修复startbiz页面移动地图去获取reverseGeoCode的bug
     * 返回false, 则开启该修复
     */
    public static boolean isFixStartbizMoveMapToRgeoEnabled() {
        // Returns allow() of the disable key directly. Per the comment above, false means the fix
        // applies.
        return Apollo.getToggle(KEY_DISABLE_FIX_STARTBIZ_MOVE_MAP_TO_RGEO).allow();
    }

    public static boolean isRemoveRegoReplaceEnabled(){
        // Uses the same bug-fix toggle as shouldRemoveFenceBeforeRequest but a different
        // parameter, again without checking allow().
        int result = Apollo.getToggle(KEY_MAP_BUG_FIX_RESET_CONTROL).getExperiment().getParam(MapConfig.KEY_REMOVE_REGO_REPLACE, 0);
        return result == 1;
    }

    /**
     * Reads no toggle and always returns true.
     */
    public static boolean isMapConfigEnabled(){
        return true;
    }

}
