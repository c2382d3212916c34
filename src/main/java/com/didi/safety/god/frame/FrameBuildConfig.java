/*
 * Fixed build constants for this module's release build; FLAVOR is empty, and VERSION_NAME and
 * LIBRARY_VERSION_NAME hold the same string.
 */
package com.didi.safety.god.frame;

@SuppressWarnings("all")
public final class FrameBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god.frame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.8.22.4";
  public static final String LIBRARY_VERSION_NAME = "2.0.8.22.4";
  public static final String PACKAGE_NAME = "com.didi.safety.god.frame";
}
