/*
 * Fixed build constants for a release build with debugging turned off.
 */
package com.didi.common;

public final class CommonBuildConfig {
  public static final String packageName = "com.didi.common";

  public static final String buildType = "release";

  public static final boolean debug = false;
}
