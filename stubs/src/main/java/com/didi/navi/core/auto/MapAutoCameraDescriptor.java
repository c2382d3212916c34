package com.didi.navi.core.auto;

/** Stand-in for the navigation engine (no registry serves it). */
public class MapAutoCameraDescriptor {
}
