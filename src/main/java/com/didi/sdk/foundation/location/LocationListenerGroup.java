/*
 * Keeps a concurrent set of location listeners and fans out three callbacks to it: location
 * updates, status changes and named events. Each dispatch copies the set first, so a listener may
 * register or unregister during a callback, and the change applies from the next dispatch.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 定位监听器的聚合，方便统一分发
 */
final class LocationListenerGroup {
    /**
     * The set drops duplicate registrations, and its iteration order is unspecified.
     */
    private final Set<LocationApi.LocationListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<LocationApi.LocationListener, Boolean>());

    void addListener(LocationApi.LocationListener listener) {
        listeners.add(listener);
    }

    void removeListener(LocationApi.LocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Under concurrent add or remove, the answer can be outdated as soon as it returns.
     */
    boolean hasListeners() {
        return !listeners.isEmpty();
    }

    void dispatchLocation(LocationApi.LocationInfo location) {
        List<LocationApi.LocationListener> lisCopy = new ArrayList<>(listeners);
        for (LocationApi.LocationListener listener : lisCopy) {
            listener.onLocationChanged(location);
        }
    }

    void dispatchStatus(int status, LocationApi.LocateStatus locateStatus) {
        List<LocationApi.LocationListener> lisCopy = new ArrayList<>(listeners);
        for (LocationApi.LocationListener listener : lisCopy) {
            listener.onLocateStatusChanged(status, locateStatus);
        }
    }

    void dispatchEvent(String event, int success, String info) {
        List<LocationApi.LocationListener> lisCopy = new ArrayList<>(listeners);
        for (LocationApi.LocationListener listener : lisCopy) {
            listener.onEvent(event, success, info);
        }
    }
}
