package com.didi.map.constant;

/** Stand-in for the map SDK's hosts: the route server comes from the "map.route.server" setting. */
public class HostConstant {
    public static boolean ISENCRYPT = Boolean.getBoolean("map.route.encrypt");

    public static String getROUTE_SERVER() {
        return System.getProperty("map.route.server", "http://localhost");
    }
}
