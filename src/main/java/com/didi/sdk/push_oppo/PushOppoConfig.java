/*
 * Build constants for this push module: debug is off, the build type is release, and the package
 * name is given.
 */
package com.didi.sdk.push_oppo;

public final class PushOppoConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.didi.sdk.push_oppo";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "";

  public static final int VERSION_CODE = -1;

  public static final String BUILD_HASH = "";
}
