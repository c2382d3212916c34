/*
 * Compile-time constants for this package: five short string keys (KF and KF_TAG share the value
 * "kf"), a debug flag fixed at false, and the package name.
 */
package com.didi.sdk.business.core.msg;

public final class MsgConfig {

    public static final String RELEASE = "release";

    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String ARM_ALL = "armAll";

    public static final String HH = "hh";

    public static final String KF = "kf";

    public static final String KF_TAG = "kf";

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.msg";
}
