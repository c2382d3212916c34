/*
 * Keeps the latest location fix and the elapsed-realtime moment it was stored, and judges its
 * freshness. isValid accepts the fix only while its age is within 2 seconds when
 * CityLocationProvider reports locating, and within 35 seconds otherwise. reset clears only the
 * GPS flag and leaves the cached fix and its validity unchanged.
 */
package com.didi.sdk.foundation.location;

import android.os.SystemClock;

import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.business.api.LocationApi;

/**
 * 单次定位的结果缓存
 */
final class InMemoryLocationCache {
    private LocationApi.LocationInfo latestLocation;
    private long updateTime;
    /**
     * 最后定位结果是否是GPS位置
     */
    private volatile boolean gpsLocation = false;

    public void updateLocation(LocationApi.LocationInfo loc) {
        updateTime = SystemClock.elapsedRealtime();
        // Logs only when the fix time differs from the previous one, so re-delivering the same fix
        // refreshes updateTime silently; loc must be non-null.
        if (latestLocation == null || loc.getTime() != latestLocation.getTime()) {
            LocationService.log("onLocationChanged: " + loc.getProvider() + ", "
                    + loc.getTime() + "(" + loc.getLatitude() + "," + loc.getLongitude()
                    + "), updateTime = " + updateTime);
        }
        latestLocation = loc;
        gpsLocation = loc.isGpsLocation();
    }

    /**
     * 重置GPS位置标记
     */
    public void reset() {
        LocationService.log("CachedLocation reset");
        gpsLocation = false;
    }

    /**
     * 判断缓存的定位信息是否是有效的
     */
    public boolean isValid() {
        return latestLocation != null
                && SystemClock.elapsedRealtime() - updateTime <= getValidityWindowMs();
    }

    private long getValidityWindowMs() {
        boolean isCityLocation = !CityLocationProvider.getInstance().isLocating();
        return isCityLocation ? 35000L : 2000L;
    }

    public boolean isGpsLocation() {
        return gpsLocation;
    }

    public LocationApi.LocationInfo getLatestLocation() {
        return latestLocation;
    }

    @Override
    public String toString() {
        return "KfLocationInMemory{" + "latestLocation=" + latestLocation + ", updateTime=" + updateTime + '}';
    }
}
