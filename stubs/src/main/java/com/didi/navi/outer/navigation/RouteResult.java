package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine (no registry serves it). */
public class RouteResult {
}
