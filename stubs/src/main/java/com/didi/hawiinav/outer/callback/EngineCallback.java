package com.didi.hawiinav.outer.callback;

/** Stand-in for the navigation engine (no registry serves it). */
public class EngineCallback {
}
