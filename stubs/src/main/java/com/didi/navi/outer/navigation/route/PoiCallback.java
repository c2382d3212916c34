package com.didi.navi.outer.navigation.route;

/** Stand-in for the navigation engine (no registry serves it). */
public class PoiCallback {
}
