package com.didi.sdk.business.api;

import android.content.Context;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Locating: the loop that keeps the driver's position fresh, its listeners, the report and switch
 * state, and the device's location settings. Permission states: 0 switch off, 1 GPS only,
 * 2 network only, 3 Wi-Fi scan off, 4 normal, -1 unknown.
 */
public interface LocateApi extends LocationService, LocationApi, LocationServiceProvider {

    /** The instance {@link LocationService#getInstance()} holds. */
    static LocateApi getInstance() {
        // This is the same object LocationService.getInstance() returns, and it is null when no
        // LocateApi is registered.
        return LocationService.Holder.INSTANCE;
    }

    /** An Activity marked so does not let locating start while it is on top. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface LocateDisabled {
    }

    /**
     * Adds nothing to LocationListener; it is the type that addLocateListener takes.
     */
    interface LocateListener extends LocationListener {
    }

    /** Told each fix while locating runs. */
    interface LocationUpdateListener {
        void onLocationUpdate(LocationInfo location);
    }

    /** Told each fix reported while locating runs. */
    interface ReportListener {
        void onReport(LocationInfo location);
    }

    /** Told when a location provider is turned on or off. */
    interface SwitchListener {
        void onSwitchChanged(String provider, boolean enabled);
    }

    /** Told when locating starts and stops. */
    interface ObserverListener extends LocateStatusListener {
    }

    boolean isBackgroundReportEnabled();

    CityInfo getCityInfo();

    void addLocateListener(LocateListener listener);

    void removeLocateListener(LocateListener listener);

    void addLocationUpdateListener(LocationUpdateListener listener);

    void removeLocationUpdateListener(LocationUpdateListener listener);

    void startLocate();

    void stopLocate();

    void requestLocateOnce();

    boolean isLocating();

    /**
     * Interval in milliseconds.
     */
    void setUpdateInterval(long millis);

    LocationInfo getLastFix();

    LatLng getLatLng();

    double getLatitude();

    double getLongitude();

    /**
     * Same codes as LocationInfo: 1 BD-09, 2 GCJ-02, 4 WGS-84.
     */
    int getCoordinateType();

    String getAppId();

    /**
     * The app id as an int, next to the string form getAppId gives.
     */
    int getAppIdAsInt();

    String getDriverId();

    String getCityId();

    /**
     * The city id as an int, next to the string form getCityId gives.
     */
    int getCityIdAsInt();

    String getToken();

    String getDeviceId();

    boolean isReporting();

    void addReportListener(ReportListener listener);

    void addSwitchListener(SwitchListener listener);

    void addObserverListener(ObserverListener listener);

    void removeObserverListener(ObserverListener listener);

    /**
     * One of the permission states in the interface comment, with -1 when unknown.
     */
    int getPermissionState();

    void gotoLocateSettings(Context context, Runnable onError);
}
