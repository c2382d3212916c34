package com.didi.map.route.callback;

/** Stand-in for the map renderer (no registry serves it). */
public class ArrivalCallback {
}
