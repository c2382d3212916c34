package com.didi.sdk.business.api;

import android.content.Context;

/**
 * State events of the app, chiefly permission states: listeners registered under a request code
 * (or an event type of {@link EventRegistry}) hear the events sent for it. The permission module
 * implements it as the service that checks and requests permissions.
 */
public interface StateEvents {

    /** An event: its type (request code) and what it is about, e.g. the permission. */
    final class Event {
        private final int type;
        /**
         * Untyped: the listener casts data to what its event type sends, e.g. a Permission.
         */
        private final Object data;

        public Event(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public Object getData() {
            return data;
        }
    }

    /** Hears events; each method is optional. */
    interface Listener {
        /**
         * The defaults do nothing, so a listener overrides only what it needs.
         */
        default void beforeStateEvent(Event event) {
        }

        default void onStateEvent(Event event) {
        }

        default void onPermissionGranted(Event event) {
        }

        default void onPermissionDenied(Event event) {
        }
    }

    /** The answer of an asynchronous permission check. */
    interface Callback {
        void onResult(Event event, boolean granted);
    }

    /** A permission as a page asks for it. */
    interface Permission {
        boolean isCompulsive();

        int getScene();

        String[] getString();

        int getRequestCode();

        Class<?> getCheckerClz();

        String getDesc();

        boolean checkOnPageStarted();
    }

    /** Hears how a permission request ended. */
    interface RequestCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }

    /** The permission kinds the service hands out. */
    interface PermissionItem {
    }

    /**
     * These kinds, like PermissionItem, are empty markers; PermissionServiceProvider gives them
     * their methods.
     */
    interface ScenePermission {
    }

    interface LocationItem {
    }

    interface H5Item {
    }

    interface SaveImageItem {
    }

    void setProvider(Provider provider);

    Provider getProvider();

    /**
     * Listeners are keyed by request code, so only events sent for that code reach them.
     */
    void addListener(int requestCode, Listener listener);

    void removeListener(int requestCode, Listener listener);

    void notifyDenied(int requestCode, Event event);

    void notifyGranted(int requestCode, Event event);

    int requestPermission(Event event, Listener callback);

    void checkPermissionAsync(Event event, boolean requestIfNeeded, Callback callback);

    boolean checkPermissionSync(Event event, boolean requestIfNeeded);

    void gotoAppSettingPage(Context context, String guideText);

    PermissionItem getPermissionItem();

    ScenePermission getScenePermission();

    LocationItem getLocationItem();

    H5Item getH5TakeItem();

    SaveImageItem getSaveImageItem();
}
