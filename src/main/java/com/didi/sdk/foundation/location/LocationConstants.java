/*
 * Holds shared string constants for channel and arm-build names, a debug switch that is off, and
 * this package's name.
 */
package com.didi.sdk.foundation.location;

public final class LocationConstants {
    public static final String RELEASE_CHANNEL = "release";
    public static final String ARM_ALL = "armAll";
    public static final String ARM_ALL_KF = "kfArmAll";
    public static final String KF_CHANNEL = "kf";
    /**
     * Same value as KF_CHANNEL.
     */
    public static final String KF_CHANNEL_ALIAS = "kf";
    public static final String HH_CHANNEL = "hh";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.location";

}
