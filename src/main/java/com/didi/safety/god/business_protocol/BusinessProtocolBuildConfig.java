/*
 * Fixed build constants for this module's release build; FLAVOR and VERSION_NAME are empty and
 * VERSION_CODE is -1, so only LIBRARY_VERSION_NAME carries a version string here.
 */
package com.didi.safety.god.business_protocol;

@SuppressWarnings("all")
public final class BusinessProtocolBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god.business_protocol";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String LIBRARY_VERSION_NAME = "2.0.8.22.4";
  public static final String PACKAGE_NAME = "com.didi.safety.god.business_protocol";
}
