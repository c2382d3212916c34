package com.didi.hawiinav.outer.data;

/** Stand-in for the navigation engine (no registry serves it). */
public class DataProvider {
}
