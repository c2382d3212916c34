/*
 * Holds compile-time constants for this package: its name, a release build type, an empty flavor,
 * version 1 named "1.0", and debugging off.
 */
package com.didi.support.device;

public final class DeviceBuildInfo {
  public static final String libraryPackageName = "com.didi.support.device";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final boolean debuggable = false;
}
