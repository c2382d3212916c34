package com.didichuxing.tracklib;

/**
 * 宿主给轨迹 SDK 的信息
 */
public interface ITrackerContext {

    String getAppKey();

    String getAppSecret();

    AppSource getAppSource();

    /** The driver's session as the host has it; a host that gives none keeps these answers. */
    default String getToken() {
        return null;
    }

    default String getDriverId() {
        return null;
    }

    /**
     * -1 when the host gives no business type.
     */
    default int getBizType() {
        return -1;
    }

    default int getDataSourceType() {
        return 0;
    }

    /**
     * Null when the host gives no country; the same goes for the coordinate system.
     */
    default Country getCountry() {
        return null;
    }

    default GPSCoordinate getGPSCoordinate() {
        return null;
    }
}
