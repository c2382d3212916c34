package com.didi.map.outer.map;

/** Stand-in for the map renderer (no registry serves it). */
public interface MapListener {
}
