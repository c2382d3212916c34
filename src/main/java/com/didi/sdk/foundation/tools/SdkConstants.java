/*
 * Holds string and flag constants for the tools package: its package name, a release label,
 * several name strings (KF_NAME and KF_ALIAS hold the same value) and a debug switch fixed to
 * false.
 */
package com.didi.sdk.foundation.tools;

public final class SdkConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.tools";

    public static final String RELEASE = "release";
    public static final String HH_NAME = "hh";
    public static final String ARM_ALL_NAME = "armAll";
    public static final String KF_NAME = "kf";
    public static final String KF_ALIAS = "kf";
    public static final String ARM_ALL_KF_NAME = "kfArmAll";
    public static final boolean DEBUG_ENABLED = false;

}
