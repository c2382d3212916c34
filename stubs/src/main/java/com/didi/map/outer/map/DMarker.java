package com.didi.map.outer.map;

/** Stand-in for the map renderer: the base of every drawn marker. */
public class DMarker {
}
