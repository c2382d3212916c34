package com.didi.sdk.business.api;

/**
 * The permission contracts of the pages: a permission as a page asks for it, how a request ends,
 * and the permission kinds with their scenes.
 */
public interface PermissionServiceProvider {

    /**
     * Adds nothing; it narrows StateEvents.Permission so callbacks can be typed.
     */
    interface Permission extends StateEvents.Permission {
    }

    /** Hears how a request ended; the state-event names reach the same two methods. */
    interface RequestCallback extends StateEvents.RequestCallback {
        void onGranted(Permission permission);

        void onDenied(Permission permission);

        /**
         * Both overrides bridge the state-event callback to the typed one. The cast throws
         * ClassCastException when the permission does not implement this Permission.
         */
        @Override
        default void onPermissionGranted(StateEvents.Permission permission) {
            onGranted((Permission) permission);
        }

        @Override
        default void onPermissionDenied(StateEvents.Permission permission) {
            onDenied((Permission) permission);
        }
    }

    /** Hears the permission once it is checked. */
    interface CheckCallback {
        void onCheckResult(Permission permission);
    }

    interface CalendarPermission extends StateEvents.PermissionItem {
        Permission getDefault();
    }

    interface CameraPermission extends StateEvents.ScenePermission {
        Permission getOnH5TakePic();

        Permission getOnScanCode();

        Permission getOnFaceVerify();
    }

    interface PhoneInfoPermission extends StateEvents.H5Item {
        Permission getOnH5Take();
    }

    interface SdCardPermission extends StateEvents.SaveImageItem {
        Permission getOnH5TakePic();

        Permission getOnScanQrCode();
    }
}
