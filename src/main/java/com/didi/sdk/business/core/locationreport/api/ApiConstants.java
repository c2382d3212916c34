/*
 * Constant strings, a debug flag and a default type for the location-report API package; they are
 * compile-time constants, so they are inlined into callers and changes need dependents rebuilt.
 */
package com.didi.sdk.business.core.locationreport.api;

public final class ApiConstants {
    public static final String RELEASE = "release";
    public static final String FLAVOR = "kfArmAll";

    public static final String VERSION = "1.0";
    public static final String CHANNEL_HH = "hh";
    public static final String CHANNEL_KF = "kf";
    public static final String ARM_ALL = "armAll";

    public static final String SERVICE_KF = "kf";
    public static final boolean DEBUG_ENABLED = false;
    public static final int DEFAULT_TYPE = 1;

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.locationreport.api";
}
