/*
 * Constants for the hybrid module, matching the face verification set: channel names, a flag
 * string, a debug switch set to false, and this API package name.
 */
package com.didi.sdk.foundation.hybrid.api;

public final class HybridConstants {
    public static final String RELEASE_CHANNEL = "release";
    public static final String ARM_ALL = "armAll";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String KF = "kf";
    public static final String KF_SECONDARY = "kf";
    public static final String HH_FLAG = "hh";
    public static final boolean DEBUG_ENABLED = false;

    public static final String API_PACKAGE = "com.didi.sdk.foundation.hybrid.api";
}
