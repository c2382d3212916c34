/*
 * Compile-time constants for the build: the build type is release, debugging is off, and the
 * package name matches this package.
 */
package com.kf.sdk.resources;

public final class SdkConstants {

    public static final String buildType = "release";
    public static final String kfArmAllFlavor = "kfArmAll";
    public static final String armAllName = "armAll";
    public static final String hhCode = "hh";
    public static final String kfPrefix = "kf";
    public static final String kfAlias = "kf";
    public static final boolean debugEnabled = false;
    public static final String packageName = "com.kf.sdk.resources";
}
