package com.didi.hawiinav.core.engine.car;

/** Stand-in for the navigation engine (no registry serves it). */
public class CarEngine {
}
