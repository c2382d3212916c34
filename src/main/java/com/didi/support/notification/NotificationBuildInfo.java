/*
 * Holds compile-time constants for this package: its name, release build type, empty flavor,
 * version code 1, version name "1.0" and debuggable false.
 */
package com.didi.support.notification;

public final class NotificationBuildInfo {
  public static final String libraryPackageName = "com.didi.support.notification";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final boolean debuggable = false;
}
