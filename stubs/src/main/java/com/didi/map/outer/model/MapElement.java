package com.didi.map.outer.model;

/** Stand-in for the map renderer (no registry serves it). */
public class MapElement {
}
