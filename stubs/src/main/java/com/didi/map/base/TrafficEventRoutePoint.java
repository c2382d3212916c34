package com.didi.map.base;

/** Stand-in for the map renderer (no registry serves it). */
public class TrafficEventRoutePoint {
}
