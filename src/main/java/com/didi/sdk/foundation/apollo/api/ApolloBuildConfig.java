/*
 * Compile-time constants for the Apollo API module: its package name, a debug switch that is off,
 * the "kf" app key and prefix, the sub code, version 1 and the release build flavor.
 */
package com.didi.sdk.foundation.apollo.api;

public final class ApolloBuildConfig {

  public static final String packageName = "com.didi.sdk.foundation.apollo.api";

  public static final boolean debugEnabled = false;
  public static final String subCode = "hh";

  public static final String appKey = "kf";
  public static final String keyPrefix = "kf";

  public static final int versionCode = 1;
  public static final String versionName = "1.0";

  public static final String flavor = "armAll";
  public static final String buildType = "release";
  public static final String flavorFull = "kfArmAll";

}
