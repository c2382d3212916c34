/*
 * Constants for the face verification module: release and arm channel names, two channel strings,
 * a flag string, a debug switch fixed to false, and the API package name.
 */
package com.didi.sdk.foundation.faceverify.api;

/**
 * DESC：人脸识别模块
 */
public final class FaceVerifyConstants {
    public static final String RELEASE_CHANNEL = "release";
    public static final String ARM_ALL = "armAll";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String KF = "kf";
    /**
     * This holds the same string as KF, so a check against either constant matches the same input.
     */
    public static final String KF_SECONDARY = "kf";
    public static final String HH_FLAG = "hh";
    public static final boolean DEBUG_ENABLED = false;

    public static final String API_PACKAGE = "com.didi.sdk.foundation.faceverify.api";
}
