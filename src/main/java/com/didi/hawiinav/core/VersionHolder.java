/*
 * Holds one process-wide version number; volatile, so each thread reads the latest write.
 */
package com.didi.hawiinav.core;

public class VersionHolder {

    public static volatile int version = 0;
}
