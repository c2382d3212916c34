package com.didi.sdk.foundation.push;

/**
 * Holds only compile-time constants, and the final modifier blocks subclassing; the same set of
 * values is repeated in the api package.
 */
public final class PushConstants {


    public static final boolean DEBUG_ENABLED = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.push";

    public static final String HH_CHANNEL = "hh";

    public static final String KF_SOURCE = "kf";

    public static final String KF_CHANNEL = "kf";

    public static final String RELEASE_CHANNEL = "release";

    public static final String ARM_ALL = "armAll";

    public static final String KF_ARM_ALL = "kfArmAll";
}
