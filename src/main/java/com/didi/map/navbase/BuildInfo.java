/*
 * Fixed release-build constants with debugging off and this module's application id.
 */
package com.didi.map.navbase;

public final class BuildInfo {

  public static final boolean debugEnabled = false;
  public static final String buildType = "release";
  public static final String applicationId = "com.didi.map.navbase";
}
