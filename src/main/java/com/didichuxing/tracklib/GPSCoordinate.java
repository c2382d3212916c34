/*
 * Wraps a coordinate system name as given, with no check against known values.
 */
package com.didichuxing.tracklib;

/**
 * 定位所用的坐标系，如 wgs84、gcj02
 */
public final class GPSCoordinate {
    private final String value;

    public GPSCoordinate(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
