package com.didichuxing.map.maprouter.sdk.base;

/** Stand-in for the map router SDK's page scene. */
public class PlayOrderScene extends Scene {
}
