package com.didi.hawiinav.core.route;

/** Stand-in for the navigation engine (no registry serves it). */
public class CallbackConfig {
}
