package com.didi.sdk.business.api;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Registry of state events by type: listeners register under a type and hear every event sent or
 * posted under it. Permission grants and denials go out as events too and tell the
 * {@link PermissionConfig} listener that a permission changed.
 */
public final class EventRegistry {

    /** The request code of the location permission asked for by {@link #requestLocationPermission}. */
    private static final int REQUEST_LOCATION = 2;

    private static final String TAG = "EventRegistry";
    /** The registry; Kotlin callers read it as {@code EventRegistry.instance}. */
    public static final EventRegistry instance = new EventRegistry();

    /**
     * The sets are copy-on-write, so listeners may register during a send without breaking the
     * loop; a type's set is never removed once made.
     */
    private final Map<Integer, Set<StateEvents.Listener>> listeners = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper at construction, so post always delivers on the main thread,
     * whatever thread calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile PermissionConfig config;

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        return instance;
    }

    public void init(PermissionConfig config) {
        this.config = config;
    }

    public void register(int type, StateEvents.Listener listener) {
        // computeIfAbsent makes the set atomically, so two first registrations of a type land in
        // one set; a listener registered twice is held once.
        listeners.computeIfAbsent(type, k -> new CopyOnWriteArraySet<>()).add(listener);
    }

    /** Tells the listeners of the type now, on the calling thread. */
    public void send(int type, Object data) {
        StateEvents.Event event = new StateEvents.Event(type, data);
        for (StateEvents.Listener listener : listenersOf(type)) {
            // beforeStateEvent runs right before onStateEvent for each listener, not for all
            // listeners first.
            listener.beforeStateEvent(event);
            listener.onStateEvent(event);
        }
    }

    /** Tells the listeners of the type on the main thread, after what runs there now. */
    public void post(int type, Object data) {
        // The event is built when the posted task runs, so data is read then, not now.
        mainHandler.post(() -> send(type, data));
    }

    public void sendGranted(int type, Object permission) {
        StateEvents.Event event = new StateEvents.Event(type, permission);
        // Grant and denial events go only to onPermissionGranted and onPermissionDenied, never to
        // onStateEvent.
        for (StateEvents.Listener listener : listenersOf(type)) {
            listener.onPermissionGranted(event);
        }
        // The PermissionConfig listener is told once after the type's listeners, even when none
        // are registered.
        notifyChanged();
    }

    public void sendDenied(int type, Object permission) {
        StateEvents.Event event = new StateEvents.Event(type, permission);
        for (StateEvents.Listener listener : listenersOf(type)) {
            listener.onPermissionDenied(event);
        }
        notifyChanged();
    }

    /** Logs a grant and sends it. */
    public void logGranted(int type, Object permission) {
        ApiLogger.getInstance().info(TAG, "granted " + type + ": " + permission);
        sendGranted(type, permission);
    }

    /** Logs a denial and sends it. */
    public void logDenied(int type, Object permission) {
        ApiLogger.getInstance().info(TAG, "denied " + type + ": " + permission);
        sendDenied(type, permission);
    }

    /** Asks for the location permission on the page; the reason is logged with the request. */
    public void requestLocationPermission(Activity activity, String reason) {
        if (activity == null) {
            return;
        }
        ApiLogger.getInstance().info(TAG, "request location: " + reason);
        // Asks for fine and coarse together; the result comes to the activity with request code 2
        // and is not sent as an event here.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_LOCATION);
    }

    private Set<StateEvents.Listener> listenersOf(int type) {
        Set<StateEvents.Listener> set = listeners.get(type);
        // Empty set, not null, for a type never registered; nothing is stored for it.
        return set == null ? java.util.Collections.emptySet() : set;
    }

    private void notifyChanged() {
        // Without init, a permission change tells only the type's listeners.
        PermissionConfig c = config;
        if (c != null && c.getListener() != null) {
            c.getListener().onPermissionChanged();
        }
    }
}
