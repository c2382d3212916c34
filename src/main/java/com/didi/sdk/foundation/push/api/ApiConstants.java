/*
 * Compile-time constants for the push api package: a debug flag that is off, the package name, and
 * the channel, source and arm strings, all static and final.
 */
package com.didi.sdk.foundation.push.api;

public final class ApiConstants {

    public static final boolean DEBUG_ENABLED = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.push.api";

    public static final String HH_CHANNEL = "hh";

    public static final String KF_SOURCE = "kf";

    public static final String KF_CHANNEL = "kf";

    public static final String RELEASE_CHANNEL = "release";

    public static final String ARM_ALL = "armAll";

    public static final String KF_ARM_ALL = "kfArmAll";
}
