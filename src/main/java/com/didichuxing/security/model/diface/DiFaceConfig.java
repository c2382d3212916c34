/*
 * Build-time constants for this module's release build: versionName 1.0.2, versionCode 1, an empty
 * flavor and debug off.
 */
package com.didichuxing.security.model.diface;

public final class DiFaceConfig {
  /**
   * Holds the same value as applicationId below.
   */
  @Deprecated
  public static final String legacyApplicationId = "com.didichuxing.security.model.diface";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "1.0.2";

  public static final String flavor = "";
  public static final boolean debug = false;
  public static final String applicationId = "com.didichuxing.security.model.diface";
}
