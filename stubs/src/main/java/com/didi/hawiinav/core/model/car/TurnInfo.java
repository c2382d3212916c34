package com.didi.hawiinav.core.model.car;

/** Stand-in for the navigation engine (no registry serves it). */
public class TurnInfo {
}
