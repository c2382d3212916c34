package com.didi.navi.outer.json;

/** Stand-in for the navigation engine (no registry serves it). */
public class DriverRouteParamReq {
    public static class WayPoint {
    }

    public static class PassPoint {
    }

    public static class RouteParam {
    }
}
