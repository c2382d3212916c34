package com.didi.common.navigation.delegate.navi;

/** Stand-in for the navigation engine's common facade (no registry serves it). */
public interface NavigationDelegate {
}
