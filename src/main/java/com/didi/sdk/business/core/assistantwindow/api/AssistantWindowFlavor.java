/*
 * Compile-time constants for this module: build flags, version data, the package name and several
 * short channel, prefix, flavor and tag strings. Other code can compare against these instead of
 * repeating the literals.
 */
package com.didi.sdk.business.core.assistantwindow.api;

public final class AssistantWindowFlavor {

  public static final boolean DEBUG_ENABLED = false;

  public static final String VERSION_NAME = "1.0";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow.api";

  public static final String HH_CHANNEL = "hh" ;

  public static final String KF_PREFIX = "kf" ;

  public static final String ARM_ALL_FLAVOR = "armAll";

  public static final String KF_ARM_ALL_FLAVOR = "kfArmAll";

  public static final String KF_TAG = "kf";
}
