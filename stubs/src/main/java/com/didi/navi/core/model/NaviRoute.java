package com.didi.navi.core.model;

/** Stand-in for the navigation engine's route. */
public class NaviRoute {
}
