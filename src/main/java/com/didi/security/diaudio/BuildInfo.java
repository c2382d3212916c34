/*
 * Build constants for the release build of this module; each field is a static final literal, so
 * the compiler inlines the values at every use.
 */
package com.didi.security.diaudio;

public final class BuildInfo {
  /**
   * Same value as {@link #APPLICATION_ID}.
   */
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.didi.security.diaudio";

  public static final String BUILD_TYPE = "release";
  
  public static final int VERSION_CODE = 1;
  
  public static final String VERSION_NAME = "0.0.8.1";
  
  public static final String FLAVOR = "didi";
  
  public static final boolean DEBUG = false;
  
  public static final String APPLICATION_ID = "com.didi.security.diaudio";
  
}
