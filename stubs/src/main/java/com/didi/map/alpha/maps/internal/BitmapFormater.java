package com.didi.map.alpha.maps.internal;

/** Stand-in for the map renderer (no registry serves it). */
public class BitmapFormater {
}
