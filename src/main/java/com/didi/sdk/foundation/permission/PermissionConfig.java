/*
 * Compile-time constants: a disabled flag, the package name, and fixed labels for brand, build
 * types and release types; nothing here reads or changes them.
 */
package com.didi.sdk.foundation.permission;

public final class PermissionConfig {

    public static final boolean ENABLED = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.permission";

    public static final String BRAND = "kf";

    public static final String BRAND_BUILD_TYPE = "kf";

    public static final String AOMEGA_BUILD_TYPE = "hh";

    public static final String ARMOMEGA_BUILD_TYPE = "kfArmAll";

    public static final String ARMOMEGA_RELEASE_TYPE = "armAll";

    public static final String RELEASE_TYPE = "release";

}
