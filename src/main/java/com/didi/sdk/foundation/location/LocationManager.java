/*
 * A process-wide singleton wraps Android's LocationManager. startLocating asks every enabled
 * provider except passive for periodic updates at the current mode's interval, and starts the
 * status dispatcher only if that request succeeded; stopLocating removes them and stops it.
 * requestOnce asks each provider for a single fix through a second listener. Both listeners store
 * each fix as the latest location and pass it to the DIDILocationListeners, but only periodic
 * fixes reach the report listeners. Provider switches go to LocationRuntime, and a failed request
 * reaches the listeners as an error tagged with the loop or once mode.
 */
package com.didi.sdk.foundation.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LocateApi;
import com.didi.sdk.business.api.LocationServiceProvider;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Locating over the system location service: while started, each enabled provider's fixes go to the
 * registered listeners (and the report listeners) at the chosen interval; a missing permission or
 * provider goes to them as an error.
 */
final class LocationManager {

    /** Error modes handed with {@link DIDILocationListener#onLocationError}. */
    static final int MODE_LOOP = 0;
    static final int MODE_ONCE = 1;

    private static final LocationManager INSTANCE = new LocationManager();

    /**
     * Copy-on-write sets let fixes be dispatched on the main looper while other threads register
     * or unregister; adding a listener twice keeps one entry.
     */
    private final Set<DIDILocationListener> listeners = new CopyOnWriteArraySet<>();
    private final Set<LocateApi.ReportListener> reportListeners = new CopyOnWriteArraySet<>();
    /**
     * Latest fix from either listener; null until the first fix arrives.
     */
    private volatile DIDILocation location;
    /**
     * Written only inside the synchronized methods but read without the lock by isLocating and
     * isReporting, hence volatile.
     */
    private volatile boolean locating;
    /**
     * Interval used by the next periodic request; NORMAL until setUpdateInterval changes it.
     */
    private volatile DIDILocationUpdateOption.IntervalMode mode = DIDILocationUpdateOption.IntervalMode.NORMAL;

    /**
     * Two separate instances, so removeUpdates(loopListener) cancels only periodic updates, and
     * request tells a single request from a periodic one by identity.
     */
    private final LocationListener loopListener = new SystemListener(false);
    private final LocationListener onceListener = new SystemListener(true);

    static LocationManager getInstance() {
        return INSTANCE;
    }

    void registerLocationListener(DIDILocationListener listener) {
        listeners.add(listener);
    }

    void unregisterLocationListener(DIDILocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing while locating already runs. If the request fails (no provider, no permission),
     * locating stays false and the dispatcher is not started, so a later call tries again.
     */
    synchronized void startLocating() {
        if (locating) {
            return;
        }
        locating = request(loopListener, MODE_LOOP);
        if (locating) {
            LocationRuntime.getInstance().statusDispatcher.start();
        }
    }

    /**
     * Updates are removed even when locating is false, but the dispatcher is stopped only if it
     * was started.
     */
    synchronized void stopLocating() {
        android.location.LocationManager lm = system();
        if (lm != null) {
            lm.removeUpdates(loopListener);
        }
        if (locating) {
            locating = false;
            LocationRuntime.getInstance().statusDispatcher.stop();
        }
    }

    /** One fix from each enabled provider. */
    void requestOnce() {
        // The result is ignored: a failure reaches listeners only as an error with MODE_ONCE, and
        // locating is untouched.
        request(onceListener, MODE_ONCE);
    }

    boolean isLocating() {
        return locating;
    }

    /** Takes effect at once when locating runs. */
    synchronized void setUpdateInterval(DIDILocationUpdateOption.IntervalMode mode) {
        this.mode = mode;
        // While locating, the old registration is dropped and a new one is made, so the new
        // interval applies now; otherwise it waits for the next start.
        if (locating) {
            android.location.LocationManager lm = system();
            if (lm != null) {
                lm.removeUpdates(loopListener);
            }
            request(loopListener, MODE_LOOP);
        }
    }

    DIDILocation getLocation() {
        return location;
    }

    LocationServiceProvider.LatLng getLatLng() {
        // Reads the volatile field once, so latitude and longitude come from the same fix.
        DIDILocation l = location;
        return l == null ? null : new LocationServiceProvider.LatLng(l.getLatitude(), l.getLongitude());
    }

    /** Fixes are reported while locating runs. */
    boolean isReporting() {
        return locating;
    }

    void addReportListener(LocateApi.ReportListener listener) {
        reportListeners.add(listener);
    }

    @SuppressLint("MissingPermission")
    private boolean request(LocationListener listener, int errorMode) {
        android.location.LocationManager lm = system();
        // A missing system service gives an empty list, which ends in the no-provider error before
        // lm is used.
        List<String> providers = lm == null ? new ArrayList<>() : new ArrayList<>(lm.getProviders(true));
        // the passive provider only passes on fixes others asked for
        providers.remove(android.location.LocationManager.PASSIVE_PROVIDER);
        // For example, with gps and passive enabled the list is [gps]; with only passive enabled
        // it is empty and NO_PROVIDER is reported.
        if (providers.isEmpty()) {
            dispatchError(errorMode, new ErrInfo(ErrInfo.ERROR_NO_PROVIDER, "no location provider"));
            return false;
        }
        try {
            for (String provider : providers) {
                if (listener == onceListener) {
                    // Callbacks for both kinds of request run on the main looper.
                    lm.requestSingleUpdate(provider, listener, Looper.getMainLooper());
                } else {
                    // A minimum distance of 0 means only the mode's interval limits how often
                    // fixes come.
                    lm.requestLocationUpdates(provider, mode.getInterval(), 0f, listener, Looper.getMainLooper());
                }
            }
            return true;
        } catch (SecurityException e) {
            // A location permission missing at run time shows up as a SecurityException and is
            // reported as NO_PERMISSION.
            dispatchError(errorMode, new ErrInfo(ErrInfo.ERROR_NO_PERMISSION, e.getMessage()));
            return false;
        }
    }

    /**
     * Errors go only to the DIDILocationListeners, not to the report listeners.
     */
    private void dispatchError(int errorMode, ErrInfo error) {
        for (DIDILocationListener l : listeners) {
            l.onLocationError(errorMode, error);
        }
    }

    private android.location.LocationManager system() {
        Context context = AppContextProvider.getInstance().getApp();
        // With no app context there is no system service, and request then reports no provider.
        return context == null ? null : (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private final class SystemListener implements LocationListener {
        private final boolean once;

        SystemListener(boolean once) {
            this.once = once;
        }

        @Override
        public void onLocationChanged(Location l) {
            DIDILocation fix = DIDILocation.from(l);
            // Stored before dispatch, so a listener that calls getLocation sees this fix.
            location = fix;
            for (DIDILocationListener listener : listeners) {
                listener.onLocationChanged(fix);
            }
            // Single fixes update the location and the listeners but are not reported.
            if (!once) {
                DidiLocationInfo info = new DidiLocationInfo(fix);
                for (LocateApi.ReportListener r : reportListeners) {
                    r.onReport(info);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            for (DIDILocationListener listener : listeners) {
                // The extras bundle is dropped; listeners get null as the description.
                listener.onStatusUpdate(provider, status, null);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Provider switches go to the runtime's switch listeners, not to this class's
            // listeners.
            LocationRuntime.getInstance().dispatchSwitch(provider, true);
        }

        @Override
        public void onProviderDisabled(String provider) {
            LocationRuntime.getInstance().dispatchSwitch(provider, false);
        }
    }
}
