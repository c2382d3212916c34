/*
 * Build constants for this module: application id, release build type, empty flavor, version code
 * and name, and debug off.
 */
package com.weltetor.loc.transfer.api;

public final class LocTransferConfig {
    public static final String APPLICATION_ID = "com.weltetor.loc.transfer.adapter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
}
