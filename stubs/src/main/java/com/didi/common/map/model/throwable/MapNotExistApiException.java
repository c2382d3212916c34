package com.didi.common.map.model.throwable;

/** Stand-in for the map renderer's common facade (no registry serves it). */
public class MapNotExistApiException extends Exception {
}
