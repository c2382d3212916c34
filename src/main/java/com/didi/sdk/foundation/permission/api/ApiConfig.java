/*
 * Compile-time constants for the api package: a disabled flag, the package name, version code 1
 * with version string "1.0", and fixed labels for build and release types.
 */
package com.didi.sdk.foundation.permission.api;

public final class ApiConfig {

    public static final boolean ENABLED = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.permission.api";

    public static final int VERSION_CODE = 1;

    public static final String VERSION = "1.0";

    public static final String KF_LABEL = "kf";

    public static final String KF = "kf";

    public static final String HH = "hh";

    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String ARM_ALL = "armAll";

    public static final String RELEASE = "release";

}
