package com.didi.hawaii.utils;

/** Stand-in for the navigation engine's clock. */
public class HWSystem {
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
