/*
 * Fixed build constants for the report module: release build type, debug off, version code 1 and
 * version name "1.0".
 */
package com.didichuxing.mas.sdk.quality.report;

public final class ReportBuildConfig {

    public static final String APPLICATION_ID = "com.didichuxing.mas.sdk.quality.report";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";
}
