/*
 * Constant build values for com.didi.drn; each one is inlined at compile time into the code that
 * reads it.
 */
package com.didi.drn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DrnBuildConfig {
  public static final String APPLICATION_ID = "com.didi.drn";

  public static final String VERSION_NAME = "0.7403.303";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
}
