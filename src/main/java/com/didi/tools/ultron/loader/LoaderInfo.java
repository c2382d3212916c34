/*
 * Exposes fixed build metadata for the loader package: package name, version name, debug flag and
 * build type.
 */
package com.didi.tools.ultron.loader;

public final class LoaderInfo {

    public static final String packageName = "com.didi.tools.ultron.loader";

    public static final String versionName = "0.0.18.7.2";

    public static final boolean debugMode = false;

    public static final String buildType = "release";
}
