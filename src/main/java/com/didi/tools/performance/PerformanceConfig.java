/*
 * Fixed build constants for the performance module: debug off, release build type, package name.
 */
package com.didi.tools.performance;

/**
 * Performance SDK BuildConfig
 */
public final class PerformanceConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.didi.tools.performance";
}
