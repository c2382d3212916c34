package com.didi.hawiinav.v2.request.params;

/** Stand-in for the navigation engine (no registry serves it). */
public class NaviPoi {
}
