/*
 * Fixed build constants for the fullscreen package: debug off, release build type, no flavor,
 * version code 1.
 */
package com.didi.map.sdk.fullscreen;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.map.sdk.fullscreen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
