/*
 * Compile-time constants for this module's build: a release build type, debugging off, version
 * code 1, version name "1.0", its application id and an empty flavor.
 */
package com.didi.map.sdk.recordsource;

public final class BuildInfo {

    public static final String  BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int     VERSION_CODE = 1;

    public static final String  VERSION_NAME = "1.0";

    public static final String  APPLICATION_ID = "com.didi.map.sdk.recordsource";

    public static final String FLAVOR = "";
}
