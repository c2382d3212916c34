package com.didi.map.core.element;

/** Stand-in for the map renderer (no registry serves it). */
public class MapElement {
}
