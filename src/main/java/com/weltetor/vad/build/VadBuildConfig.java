/*
 * Build constants for the VAD module: application id, release type, empty flavor, version 1.0 and
 * debug off.
 */
package com.weltetor.vad.build;

public final class VadBuildConfig{
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.weltetor.speechvad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
