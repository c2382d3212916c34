package com.didi.hawiinav.outer.plan;

/** Stand-in for the navigation engine (no registry serves it). */
public class NavigationPlanException extends Exception {
}
