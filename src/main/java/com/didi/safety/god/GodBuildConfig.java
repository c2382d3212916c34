/*
 * Fixed build constants for this module's release build of the didi flavor; all are static final,
 * so every caller reads the same values at runtime.
 */
package com.didi.safety.god;

@SuppressWarnings("all")
public final class GodBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "didi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.1.49.41";
  public static final String LIBRARY_VERSION_NAME = "5.1.49.41";
  public static final String PACKAGE_NAME = "com.didi.safety.god";
}
