package com.didi.map.core.point;

/** Stand-in for the map renderer (no registry serves it). */
public class DoublePoint {
}
