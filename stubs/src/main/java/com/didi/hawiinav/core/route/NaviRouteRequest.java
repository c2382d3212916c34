package com.didi.hawiinav.core.route;

/** Stand-in for the navigation engine: a route request bound to the engine's callback config. */
public class NaviRouteRequest {
    public final CallbackConfig config;

    public NaviRouteRequest(CallbackConfig config) {
        this.config = config;
    }
}
