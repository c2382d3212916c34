/*
 * Compile-time constants giving the application id and marking the build as release, not debug.
 */
package com.peltelin.driver;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.peltelin.driver";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
