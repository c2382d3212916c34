package com.didi.map.alpha.adapt;

/** Stand-in for the map renderer's device info. */
public class MapUtil {
    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
