/*
 * Fixed build settings for a non-debug release build: version name and code, package, product, SDK
 * version and two service base URLs.
 */
package com.didi.map.sdk.assistant;

/**
 * 构建配置信息
 */
public final class BuildInfo {
    /**
     * These are compile-time constants, so they are inlined into the classes that read them, and
     * those classes must be recompiled when a value changes.
     */
    public static final boolean debug = false;
    public static final String flavor = "";
    public static final String buildType = "release";
    public static final String appVersion = "1.0";
    public static final int versionCode = 1;

    public static final String packageName = "com.didi.map.sdk.assistant";
    public static final String product = "driver";
    public static final String sdkVersion = "0.0.511.1";
    public static final String poiBaseUrl = "https://poi.map.example";
    public static final String poiApiUrl = "https://poi.map.example";
}
