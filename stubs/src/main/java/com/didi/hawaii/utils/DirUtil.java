package com.didi.hawaii.utils;

/** Stand-in for the navigation engine's storage root: the temp directory, or the "hawaii.root" setting. */
public class DirUtil {
    public static String getRootPath() {
        return System.getProperty("hawaii.root", System.getProperty("java.io.tmpdir"));
    }
}
