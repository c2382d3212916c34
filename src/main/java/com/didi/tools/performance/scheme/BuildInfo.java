package com.didi.tools.performance.scheme;

public final class BuildInfo {

    /**
     * <p>This package name is module package name, not the app package name</p>
     */
    public static final String PACKAGE_NAME = "com.didi.tools.performance.scheme";

    /**
     * This is a compile-time constant, so callers inline it and must be recompiled if it changes.
     */
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

}
