/*
 * Stand-in for MMKV (com.tencent.mmkv), a native key-value library that cannot load on the JVM:
 * initialize() makes its root directory and returns it; the app's MMKV store keeps its data in
 * SharedPreferences (see MmkvStorage).
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
