/*
 * Fixed constants for a release build with debugging and logging off, plus application id and
 * flavor.
 */
package com.didi.map.mapbase;

public final class BuildInfo {

  public static final boolean debugEnabled = false;

  public static final String buildType = "release";

  public static final boolean logEnabled = false;

  public static final String applicationId = "com.didi.map.mapbase";

  public static final String flavor = "honghu";
}
