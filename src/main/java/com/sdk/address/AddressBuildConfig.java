/*
 * Compile-time build constants: debug and logging are off, the build type is release, and one
 * database name string is given.
 */
package com.sdk.address;

public final class AddressBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sdk.address";
    public static final String BUILD_TYPE = "release";
    public static final boolean LOG_ENABLED = false;
    public static final String REC_SUG_DB_NAME = "map_rec_sug_db";
}
