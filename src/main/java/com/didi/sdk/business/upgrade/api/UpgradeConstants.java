/*
 * Holds shared constants: channel and key strings plus one boolean flag. Static final strings and
 * primitives are inlined into callers at compile time, so a change here needs those callers
 * recompiled.
 */
package com.didi.sdk.business.upgrade.api;

public final class UpgradeConstants {
    public final static String PACKAGE_NAME = "com.didi.sdk.business.upgrade.api";
    public final static boolean ENABLED_FLAG = false;
    public final static String KF_CHANNEL = "kf";
    public final static String ARM_ALL_CHANNEL = "armAll";
    public final static String KF_KEY = "kf";
    public final static String HH_CHANNEL = "hh";
    public final static String RELEASE_CHANNEL = "release";
    public static final String ARM_ALL_KF_CHANNEL = "kfArmAll";
}
