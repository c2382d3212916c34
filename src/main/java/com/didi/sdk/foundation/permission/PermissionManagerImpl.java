/*
 * Implements the StateEvents service by keeping a provider reference and a registry of listeners
 * keyed by request code, and passing granted or denied events to the listeners registered under
 * that code. Permission requests, checks and the jump to the app settings page go straight to
 * PermissionHelper. The item getters return instances from the model classes. A listener must be
 * added under a request code before notifyGranted or notifyDenied is called for that code, or it
 * misses the event.
 */
package com.didi.sdk.foundation.permission;

import android.content.Context;

import com.didi.sdk.business.api.Provider;
import com.didi.sdk.business.api.StateEvents;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The annotation registers this class as the provider of the StateEvents service for the SPI
 * lookup.
 */
@ServiceProvider(service = StateEvents.class)
public class PermissionManagerImpl implements StateEvents {

    private Provider provider;

    /**
     * Maps each request code to its listener set; a set is created on the first add for its code
     * and stays in the map even after it is emptied.
     */
    private Map<Integer, Set<Listener>> listeners = new ConcurrentHashMap<>();

    @Override
    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Provider getProvider() {
        return provider;
    }

    @Override
    public void addListener(int requestCode, Listener listener) {
        Set<Listener> set = listeners.get(requestCode);
        if (set == null) {
            // A concurrent set lets the notify loops iterate while listeners are added or removed
            // without throwing ConcurrentModificationException.
            set = Collections.newSetFromMap(new ConcurrentHashMap<>());
            listeners.put(requestCode, set);
        }
        set.add(listener);
    }

    @Override
    public void removeListener(int requestCode, Listener listener) {
        // A code with no registered set is a no-op, so removing twice or removing an unknown
        // listener is harmless.
        Set<Listener> set = listeners.get(requestCode);
        if (set == null) {
            return;
        }
        set.remove(listener);
    }

    @Override
    public void notifyDenied(int requestCode, Event event) {
        Set<Listener> set = listeners.get(requestCode);
        // Returns early when nothing was ever registered for the code or every listener has been
        // removed.
        if (set == null || set.isEmpty()) {
            return;
        }
        // Order of delivery is not defined by the set, so listeners must not rely on running
        // before one another.
        for (Listener listener : set) {
            listener.onPermissionDenied(event);
        }
    }

    @Override
    public void notifyGranted(int requestCode, Event event) {
        Set<Listener> set = listeners.get(requestCode);
        if (set == null || set.isEmpty()) {
            return;
        }
        for (Listener listener : set) {
            listener.onPermissionGranted(event);
        }
    }

    @Override
    public int requestPermission(Event event, StateEvents.Listener callback) {
        // Returns whatever PermissionHelper returns; this class adds no checks or state of its
        // own.
        return com.didi.sdk.foundation.permission.PermissionHelper.requestPermission(event, callback);
    }

    @Override
    public void checkPermissionAsync(Event event, boolean requestIfNeeded, Callback callback) {
        com.didi.sdk.foundation.permission.PermissionHelper.checkPermissionAsync(event, requestIfNeeded, callback);
    }

    @Override
    public boolean checkPermissionSync(Event event, boolean requestIfNeeded) {
        return com.didi.sdk.foundation.permission.PermissionHelper.checkPermissionSync(event, requestIfNeeded);
    }

    @Override
    public void gotoAppSettingPage(Context context, String guideText) {
        com.didi.sdk.foundation.permission.PermissionHelper.gotoAppSettingPage(context, guideText);
    }

    /**
     * This getter and the following ones only forward to static accessors in the model package, so
     * instance creation and lifetime are decided there.
     */
    @Override
    public PermissionItem getPermissionItem() {
        return com.didi.sdk.foundation.permission.model.CalendarPermission.get();
    }

    @Override
    public ScenePermission getScenePermission() {
        return com.didi.sdk.foundation.permission.model.CameraPermission.get();
    }

    @Override
    public LocationItem getLocationItem() {
        // Uses getLazyInstance rather than get, unlike the other getters.
        return com.didi.sdk.foundation.permission.model.LocationPermission.getLazyInstance();
    }

    @Override
    public H5Item getH5TakeItem() {
        return com.didi.sdk.foundation.permission.model.PhoneInfoPermission.get();
    }

    @Override
    public SaveImageItem getSaveImageItem() {
        return com.didi.sdk.foundation.permission.model.SdCardPermission.get();
    }
}
