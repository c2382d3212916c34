package com.didi.common.map.model;

/** Stand-in for the map renderer's common facade (no registry serves it). */
public class OverlayStyle {
}
