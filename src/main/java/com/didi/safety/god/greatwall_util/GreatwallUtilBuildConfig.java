/*
 * Fixed build constants for this module's release build; FLAVOR and VERSION_NAME are empty and
 * VERSION_CODE is -1, leaving LIBRARY_VERSION_NAME as the only version string.
 */
package com.didi.safety.god.greatwall_util;

@SuppressWarnings("all")
public final class GreatwallUtilBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god.greatwall_util";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String LIBRARY_VERSION_NAME = "0.1.7";
  public static final String PACKAGE_NAME = "com.didi.safety.god.greatwall_util";
}
