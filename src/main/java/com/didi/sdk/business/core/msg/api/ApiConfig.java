/*
 * Compile-time constants for the api package, with the same keys and values as MsgConfig except
 * that PACKAGE_NAME names this package instead.
 */
package com.didi.sdk.business.core.msg.api;

public final class ApiConfig {

    public static final String RELEASE = "release";

    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String ARM_ALL = "armAll";

    public static final String HH = "hh";

    public static final String KF = "kf";

    public static final String KF_TAG = "kf";

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.msg.api";
}
