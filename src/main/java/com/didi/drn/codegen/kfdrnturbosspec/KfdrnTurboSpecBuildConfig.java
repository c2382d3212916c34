/*
 * Constant build values for this package, each inlined at compile time into the code that
 * references it.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class KfdrnTurboSpecBuildConfig {
  public static final String APPLICATION_ID = "com.didi.drn.codegen.kfdrnturbosspec";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
}
