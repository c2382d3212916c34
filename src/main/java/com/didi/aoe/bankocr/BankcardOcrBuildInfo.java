/*
 * Fixed build constants for a release build of the bank card OCR module, with debugging off and
 * version code 8.
 */
package com.didi.aoe.bankocr;

public final class BankcardOcrBuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.aoe.bankocr";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.0.16";
}
