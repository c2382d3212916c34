/*
 * Fixed build values for the pay module: a release build with debugging off, its flavor and
 * platform tags, and version code 1 named 1.0.
 */
package com.didi.sdk.foundation.pay;

public final class PayConstants {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final String FLAVOR = "armAll";
    public static final String FLAVOR_TAG = "hh";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.pay";
    public static final String PLATFORM_CODE = "kf";
    public static final String PLATFORM_NAME = "kf";
    public static final String SCENE_ARM_ALL = "kfArmAll";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
