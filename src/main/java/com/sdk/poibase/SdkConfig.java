/*
 * Process-wide SDK settings: a DEBUG flag fixed to false in the static initializer, version and
 * default-map constants, and a global enabled switch that starts off and changes only through
 * setEnabled.
 */
package com.sdk.poibase;

public class SdkConfig {
    public static final boolean DEBUG;
    public static final String VERSION_1_0_1 = "1.0.1";
    public static final String VERSION_1_0_2 = "1.0.2";

    public static final String DEFAULT_MAP_TYPE = "map_default";

    static {
        DEBUG = false;
    }


    /**
     * 全局开关
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        SdkConfig.enabled = enabled;
    }

    public class SdkCodes {
        public static final int CODE_ALPHA = 666;
        public static final int CODE_BETA = 362;
        public static final int CODE_GAMMA = 310;
    }
}
