package com.didi.common.map.delegate;

/** Stand-in for the map renderer's common facade: a delegate for one element drawn on the map. */
public interface ElementDelegate extends BaseDelegate {
}
