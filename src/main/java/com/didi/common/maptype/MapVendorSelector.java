/*
 * Picks which map vendor the running app should use and answers a few feature questions, keyed on
 * the app's package name or on toggles read through ApolloSdk. resolveVendor gets the package name
 * from the application context and matches it against fixed package constants. Some packages map
 * straight to a vendor, some consult a toggle, and any unmatched package falls back to the
 * caller's default. The other methods read a single toggle or one of its parameters, and no method
 * keeps state between calls.
 */
package com.didi.common.maptype;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.security.safecollector.AppInfoCollector;

/**
 * 地图选择器
 */
public class MapVendorSelector {

    /**
     * Toggle names that are looked up through ApolloSdk.getToggle.
     */
    private static final String sofaDriverDidiMapToggle = "sofa_driver_didi_map";
    private static final String hawaiiGoogleTileToggle = "hawaii_show_google_tile_toggle";
    private static final String mapTypeToggle = "didimap_android_map_type_toggle";
    private static final String passengerMapTypeToggle = "didimap_android_passenger_maptype_toggle";
    private static final String newMapTypeToggle = "didimap_android_new_map_type_toggle";
    private static final String hwiNaviFeatureToggle = "didimap_android_hwi_navi_feature_toggle";
    private static final String psngerNewMapTypeToggle = "didimap_android_psger_new_maptype_toggle";

    private static final String hwiNaviBobaoToggle = "didimap_android_hwi_navi_bobao_toggle";
    private static final String naviFeatureKey = "NAVI_FEATURE";

    private static final String mapTypeKey = "map_type";

    private static final String didichuxingProviderPackage = "com.didichuxing.provider";

    private static final String app99PaxPackage = "com.app99.pax";

    private static final String app99DriverPackage = "com.app99.driver";

    private static final String gsuiTwPackage = "com.sdu.didi.gsui.tw";

    private static final String psngerPackage = "com.sdu.didi.psnger";

    private static final String didiglobalDriverPackage = "com.didiglobal.driver";

    private static final String didiglobalDriverAuPackage = "com.didiglobal.driver.au";

    private static final String didiglobalName = "didiglobal";

    private static final String gsuiJpPackage = "com.sdu.didi.gsui.jp";

    private static final String gsuiHkPackage = "com.sdu.didi.gsui.hk";

    private static final String gsuiPackage = "com.sdu.didi.gsui";

    private static final String tencentVendorName = "tencent";
    private static final String didiVendorName = "didi";

    private static final String mapRouterDemoPackage = "com.didichuxing.map.maprouter.demo";

    private static final String mapRouterDemoTwPackage = "com.didichuxing.map.maprouter.demo.tw";

    private static final String mapRouterDemoJpPackage = "com.didichuxing.map.maprouter.demo.jp";

    private static final String mapRouterDemoHkPackage = "com.didichuxing.map.maprouter.demo.hk";

    private static final String mapRouterDemoGlobalPackage = "com.didichuxing.map.maprouter.demo.global";



    private static final String sharetrackPackage = "com.didi.sharetrack";


    /**
     * With a null context the package name stays empty and matches no branch, so the result is
     * defaultVendor, or DIDI when defaultVendor is null.
     */
    public static MapVendor resolveVendor(MapVendor defaultVendor, Context context) {
        // 目前正在使用的Service中的包名
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = AppInfoCollector.getPackageName(context.getApplicationContext());
        }

        // For this package a GOOGLE default stays GOOGLE, and every other default, null included,
        // becomes DIDI.
        if (packageName.equals(psngerPackage)) {
            if (defaultVendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (defaultVendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }
        }

        if (packageName.equals(gsuiPackage)) {
            // For this package the toggle alone decides: on gives TENCENT, off gives DIDI, and the
            // caller's default is never used.
            return ApolloSdk.getToggle(newMapTypeToggle).isEnabled() ? MapVendor.TENCENT : MapVendor.DIDI;
        }

        // With the toggle off this branch returns nothing, so control drops to the default
        // handling at the end of the method.
        if (didichuxingProviderPackage.equals(packageName)) {
            // 开关关闭时使用传入的默认地图
            if (ApolloSdk.getToggle(sofaDriverDidiMapToggle).isEnabled()) {
                return MapVendor.DIDI;
            }
        } else if (app99PaxPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (app99DriverPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (gsuiTwPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (mapRouterDemoPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (gsuiJpPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (gsuiHkPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (mapRouterDemoPackage.equals(packageName)) {
            return MapVendor.DIDI;

        } else if (mapRouterDemoTwPackage.equals(packageName)) {
            return MapVendor.GOOGLE;

        } else if (mapRouterDemoJpPackage.equals(packageName)) {
            return MapVendor.GOOGLE;

        } else if (mapRouterDemoHkPackage.equals(packageName)) {
            return MapVendor.DIDI;

        } else if (didiglobalDriverPackage.equals(packageName)) {
            return MapVendor.GOOGLE;

        } else if (mapRouterDemoGlobalPackage.equals(packageName)) {
            return MapVendor.GOOGLE;

        } else if (didiglobalDriverAuPackage.equals(packageName)) {
            return MapVendor.GOOGLE;

        } else if (didiglobalName.indexOf(packageName) > 0) {
            return MapVendor.GOOGLE;

        } else if (sharetrackPackage.equals(packageName)) {
            return MapVendor.DIDI;

        }

        // Reached for unmatched packages and for the provider package when its toggle is off.
        return defaultVendor == null ? MapVendor.DIDI : defaultVendor;
    }


    /**
     * 始终返回 true
     */
    public static boolean alwaysEnabled() {
        return true;
    }

    public static boolean isMapTypeToggleOn() {
        // Queries the toggle on every call rather than caching the answer.
        return ApolloSdk.getToggle(mapTypeToggle).isEnabled();
    }

    /**
     * 导航特性开关开启时返回其 NAVI_FEATURE 参数，否则返回空串
     *
     * @return
     */
    public static String getNaviFeature() {
        Toggle hwiNaviFeatureSwitch = ApolloSdk.getToggle(hwiNaviFeatureToggle);
        if (hwiNaviFeatureSwitch.isEnabled()) {
            // The NAVI_FEATURE parameter is cast to String, and an empty string is returned when
            // the experiment lacks it.
            return (String) hwiNaviFeatureSwitch.getExperiment().getParam(naviFeatureKey, "");
        } else {
            return "";
        }
    }

    public static boolean isGoogleTileEnabled(Context context) {
        // A null context answers false before any package lookup.
        if (context == null) {
            return false;
        }

        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = AppInfoCollector.getPackageName(context.getApplicationContext());
        }

        if (packageName.equals(psngerPackage)) {
            // Only the passenger package can get true here; every other package, including an
            // empty name, returns false.
            Toggle apolloToggle = ApolloSdk.getToggle(hawaiiGoogleTileToggle, true);// 默认true
            return apolloToggle.isEnabled();
        } else {
            return false;
        }
    }
}
