/*
 * Exposes this package's debug flag, name and build type as compile-time constants.
 */
package sdk.didi.com.sharewx;

public final class ShareWxBuildConfig {

    public static final boolean debug = false;
    public static final String packageName = "sdk.didi.com.sharewx";
    public static final String BUILD_TYPE = "release";
}
