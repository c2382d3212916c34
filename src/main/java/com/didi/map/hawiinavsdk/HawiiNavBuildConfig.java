/*
 * Compile-time constants for the debug flag, application id, build type and version code.
 */
package com.didi.map.hawiinavsdk;

public final class HawiiNavBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.map.hawiinavsdk";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 9053;
}
