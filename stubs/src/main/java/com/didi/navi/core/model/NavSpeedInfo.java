package com.didi.navi.core.model;

/** Stand-in for the navigation engine (no registry serves it). */
public class NavSpeedInfo {
}
