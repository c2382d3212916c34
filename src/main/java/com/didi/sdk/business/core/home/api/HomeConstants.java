/*
 * Compile-time constants for the home API: a debug switch, environment name strings and this
 * package's name.
 */
package com.didi.sdk.business.core.home.api;

public final class HomeConstants {

    public static final boolean DEBUG = false;

    public static final String RELEASE = "release";

    public static final String ENV_HH = "hh";

    public static final String ENV_KF = "kf";

    public static final String ENV_KF_ARM_ALL = "kfArmAll";

    /**
     * Same value as ENV_KF, so a string comparison cannot tell the two apart.
     */
    public static final String ENV_KF_ALIAS = "kf";

    public static final String ENV_ARM_ALL = "armAll";

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.home.api";

}
