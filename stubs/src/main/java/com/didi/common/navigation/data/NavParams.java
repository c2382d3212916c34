package com.didi.common.navigation.data;

/** Stand-in for the navigation engine's common facade (no registry serves it). */
public class NavParams {
}
