package com.didi.common.map.delegate;

/** Stand-in for the map renderer's common facade: the root of every vendor delegate. */
public interface BaseDelegate {
}
