package com.weltetor.offline;

/**
 * Fixed release build constants; DEBUG is always false.
 */
public final class OfflineBuildConfig{
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.weltetor.speechoffline";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.1.5.6";
}
