package com.didi.drn.business.delegate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DelegateBuildConfig {
  /**
   * Generated constants; changes belong in the build configuration, not this file.
   */
  public static final String APPLICATION_ID = "com.didi.drn.business.delegate";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
}
