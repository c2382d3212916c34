package com.didi.navi.outer;

/** Stand-in for the navigation engine (no registry serves it). */
public interface NaviBase {
}
