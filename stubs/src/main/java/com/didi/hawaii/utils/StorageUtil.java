package com.didi.hawaii.utils;

import java.io.File;

/** Stand-in for the navigation engine's storage check: the directory exists or can be made. */
public class StorageUtil {
    public static boolean checkPath(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
