package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine (no registry serves it). */
public class DynamicRouteListener {
    /** The text a dynamic route card shows. */
    public static class TextParam {
    }
}
