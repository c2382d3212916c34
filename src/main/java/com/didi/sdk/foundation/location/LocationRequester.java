/*
 * Links LocationManager to the LocateApi update listeners. start registers this object with the
 * manager once and stop removes it; while it is registered, each fix is wrapped in a
 * DidiLocationInfo and handed to every added listener. Errors and status changes are dropped.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocateApi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Hands each fix to the update listeners while started. */
final class LocationRequester implements DIDILocationListener {

    private final Set<LocateApi.LocationUpdateListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Changed only in the synchronized start and stop, so repeated calls register or unregister
     * just once.
     */
    private boolean started;

    void addListener(LocateApi.LocationUpdateListener listener) {
        listeners.add(listener);
    }

    void removeListener(LocateApi.LocationUpdateListener listener) {
        listeners.remove(listener);
    }

    synchronized void start() {
        if (!started) {
            started = true;
            LocationManager.getInstance().registerLocationListener(this);
        }
    }

    synchronized void stop() {
        if (started) {
            started = false;
            LocationManager.getInstance().unregisterLocationListener(this);
        }
    }

    @Override
    public void onLocationChanged(DIDILocation location) {
        // One info object is built for each fix and shared by all listeners.
        DidiLocationInfo info = new DidiLocationInfo(location);
        for (LocateApi.LocationUpdateListener l : listeners) {
            l.onLocationUpdate(info);
        }
    }

    @Override
    public void onLocationError(int mode, ErrInfo error) {
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
