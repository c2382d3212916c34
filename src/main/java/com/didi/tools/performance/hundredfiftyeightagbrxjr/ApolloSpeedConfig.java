/*
 * Reads the "app_speed_monitor" Apollo toggle and its experiment parameters to decide whether page
 * and launch timing are collected, and to fetch the page config string. Each method queries the
 * toggle afresh on every call, so there is no caching here, and each logs the value it returns.
 */
package com.didi.tools.performance.hundredfiftyeightagbrxjr;

import com.didi.tools.performance.scheme.common.PerformanceLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloSpeedConfig {
    private static final String KEY_APOLLO_SPEED = "app_speed_monitor";

    /**
     * 页面耗时采集开关
     * @return 默认false
     */
    public static boolean isPageSpeedEnabled() {
        // The second argument false is the fallback. When the toggle is not allowed, no parameter
        // is read and the method returns false.
        IToggle testStore = Apollo.getToggle(KEY_APOLLO_SPEED, false);
        boolean isEnable = false;
        if (testStore.allow()) {
           // Only the exact string "1" enables collection; the default "0", a missing parameter or
           // values such as "true" all give false. A non-String parameter value would fail the
           // cast with ClassCastException.
           isEnable = ((String) testStore.getExperiment()
                    .getParam("is_page_speed_enable", "0")).equals("1");
        }
        PerformanceLogger.getInstance().log("runtime-page ","apollo isPageSpeedEnable  " + isEnable);
        return isEnable;
    }

    /**
     * 获取页面耗时配置
     * @return 默认空串
     */
    public static String getPageConfig() {
        IToggle testStore = Apollo.getToggle(KEY_APOLLO_SPEED, false);
        String netConfig = "";
        if (testStore.allow()) {
            // Stays "" when the toggle is off or the parameter is absent, so callers must handle
            // an empty config.
            netConfig = (String) testStore.getExperiment().getParam("page_config", "");
        }
        PerformanceLogger.getInstance().log("runtime-page ","apollo netConfig  " + netConfig);
        return netConfig;
    }

    /**
     * 启动耗时采集开关
     * @return 默认false
     */
    public static boolean isLaunchSpeedEnabled() {
        IToggle testStore = Apollo.getToggle(KEY_APOLLO_SPEED, false);
        boolean isEnable = false;
        // Same rule as the page switch, read from the separate "is_launch_speed_enable" parameter
        // of the same experiment.
        if (testStore.allow()) {
            isEnable = ((String) testStore.getExperiment()
                    .getParam("is_launch_speed_enable", "0")).equals("1");
        }
        PerformanceLogger.getInstance().log("runtime-page ","apollo isLaunchSpeedEnable  " + isEnable);
        return isEnable;
    }
}
