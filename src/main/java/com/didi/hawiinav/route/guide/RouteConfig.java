package com.didi.hawiinav.route.guide;

/**
 * Cache settings of a route: the ttl in seconds, or else in minutes, and the offset.
 */
public class RouteConfig {
    /**
     * All three are 0 until set.
     */
    public int ttlSeconds;
    public int ttlMinutes;
    public int offset;
}
