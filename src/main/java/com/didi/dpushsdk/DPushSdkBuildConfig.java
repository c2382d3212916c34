/*
 * Holds constant build values for the dpushsdk package; being compile-time constants, they are
 * inlined into any class that references them.
 */
package com.didi.dpushsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DPushSdkBuildConfig {
  public static final String APPLICATION_ID = "com.didi.dpushsdk";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = -1;

  public static final String VERSION_NAME = "";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
}
