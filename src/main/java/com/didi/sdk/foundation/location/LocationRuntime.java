/*
 * A singleton that gets the ids locating needs from the app context, driver info and city
 * providers on each call, and passes provider switch events to its switch listeners. Observer
 * listeners go to the status dispatcher that LocationManager starts and stops.
 */
package com.didi.sdk.foundation.location;

import android.provider.Settings;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.LocateApi;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** What locating runs with: the app and driver ids, the city, the token, and the switch and start/stop listeners. */
final class LocationRuntime {

    private static final LocationRuntime INSTANCE = new LocationRuntime();

    private final Set<LocateApi.SwitchListener> switchListeners = new CopyOnWriteArraySet<>();
    /**
     * Package-visible, so LocationManager starts and stops it directly.
     */
    final LocateStatusDispatcher statusDispatcher = new LocateStatusDispatcher();

    static LocationRuntime getInstance() {
        return INSTANCE;
    }

    String getAppId() {
        // The app id is the application's package name.
        return AppContextProvider.getInstance().getApp().getPackageName();
    }

    String getDriverId() {
        return DriverInfoService.getInstance().getDriverId();
    }

    String getCityId() {
        return CityLocationProvider.getInstance().getCityId();
    }

    String getToken() {
        return DriverInfoService.getInstance().getToken();
    }

    String getDeviceId() {
        // The device id is Settings.Secure.ANDROID_ID, read through the app's content resolver.
        return Settings.Secure.getString(AppContextProvider.getInstance().getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    void addSwitchListener(LocateApi.SwitchListener listener) {
        switchListeners.add(listener);
    }

    /**
     * Called from the system listener's provider callbacks with enabled true or false; each switch
     * listener hears every change.
     */
    void dispatchSwitch(String provider, boolean enabled) {
        for (LocateApi.SwitchListener l : switchListeners) {
            l.onSwitchChanged(provider, enabled);
        }
    }

    void addObserverListener(LocateApi.ObserverListener listener) {
        statusDispatcher.addListener(listener);
    }

    void removeObserverListener(LocateApi.ObserverListener listener) {
        statusDispatcher.removeListener(listener);
    }
}
