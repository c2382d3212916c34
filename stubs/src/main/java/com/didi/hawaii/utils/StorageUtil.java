package com.didi.hawaii.utils;

import java.io.File;

/**
 * Stand-in for the navigation engine's storage check: true when the path has a problem (missing,
 * not a directory or not writable), so callers stop.
 */
public class StorageUtil {
    public static boolean checkPath(String path) {
        if (path == null) {
            return true;
        }
        File dir = new File(path);
        return !dir.isDirectory() || !dir.canWrite();
    }
}
