/*
 * Mutable coordinate holder with longitude and latitude as public double fields.
 */
package com.didi.hawiinav.core.model;

public final class GeoPoint2 {
    public double lng;
    public double lat;
}
