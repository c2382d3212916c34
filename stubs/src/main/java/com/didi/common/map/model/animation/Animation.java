package com.didi.common.map.model.animation;

/** Stand-in for the map renderer's common facade (no registry serves it). */
public class Animation {
}
