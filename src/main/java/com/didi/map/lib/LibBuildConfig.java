/*
 * Build-time constants for the library package: a non-debug release build with an empty flavor,
 * version code 1 and name "1.0".
 */
package com.didi.map.lib;

public final class LibBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.map.lib";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.map.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
