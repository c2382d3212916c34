// Stand-in for the location SDK's fix: a position taken from an android.location.Location.
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

public class DIDILocation {

    /** Coordinate systems: 0 WGS-84, 1 GCJ-02. */
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private final Location location;
    private final int coordinateType;

    public DIDILocation(Location location, int coordinateType) {
        this.location = location;
        this.coordinateType = coordinateType;
    }

    /** A fix from the system location service, in WGS-84. */
    public static DIDILocation from(Location location) {
        return new DIDILocation(location, COORDINATE_TYPE_WGS84);
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public double getAltitude() {
        return location.getAltitude();
    }

    public float getBearing() {
        return location.getBearing();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public long getTime() {
        return location.getTime();
    }

    public long getElapsedRealtime() {
        return location.getElapsedRealtimeNanos() / 1_000_000L;
    }

    public String getProvider() {
        return location.getProvider();
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    /** The source of the fix: its provider's name. */
    public String getSource() {
        return location.getProvider();
    }
}
