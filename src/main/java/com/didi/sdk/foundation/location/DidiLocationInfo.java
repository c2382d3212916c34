/*
 * Adapts one DIDILocation fix to LocationApi.LocationInfo: most getters read straight through to
 * the wrapped object, while getCoordinateType remaps the SDK code and isGpsLocation derives a flag
 * from the provider string.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationApi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * 基于 DIDILocation 的定位结果实现
 */
final class DidiLocationInfo implements LocationApi.LocationInfo {
    /**
     * Set once and never null-checked; each getter dereferences it, so callers must pass a
     * non-null location.
     */
    private final DIDILocation location;

    public DidiLocationInfo(DIDILocation location) {
        this.location = location;
    }

    @Override
    public Object getRawLocation() {
        // Returns the wrapped SDK object itself, so callers needing other fields can cast it to
        // DIDILocation.
        return location;
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public float getAccuracy() {
        return location.getAccuracy();
    }

    @Override
    public double getAltitude() {
        return location.getAltitude();
    }

    @Override
    public float getBearing() {
        return location.getBearing();
    }

    @Override
    public long getTime() {
        return location.getTime();
    }

    @Override
    public long getElapsedTime() {
        // Comes from the fix's elapsed-realtime stamp, not from wall-clock time.
        return location.getElapsedRealtime();
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }

    @Override
    public int getCoordinateType() {
        // SDK 坐标类型转换为接口取值：0 -> 4，1 -> 2，其余 -> 1
        int coordinateType = location.getCoordinateType();
        if (coordinateType == 0) {
            return 4;
        } else if (coordinateType == 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public String getSourceName() {
        return location.getSource();
    }

    @Override
    public boolean isGpsLocation() {
        // An exact, case-sensitive match on "gps"; calling equals on the literal makes a null
        // provider give false instead of throwing.
        return "gps".equals(location.getProvider());
    }
}
