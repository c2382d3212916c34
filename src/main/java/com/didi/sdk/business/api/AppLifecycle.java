package com.didi.sdk.business.api;

/**
 * The app's lifecycle as the business modules hear it: a listener registered with
 * {@link DriverInfoService#registerListener} hears the driver's sign-in changes and, when it is a
 * {@link ForegroundCallback}, the app's moves to the foreground and the background.
 */
public interface AppLifecycle {

    /** Told when the app comes to the foreground or goes to the background. */
    interface ForegroundCallback {
        void onForegroundChanged(boolean foreground);

        void onBackgroundChanged(boolean background);
    }

    /**
     * StateCallback adds nothing to the login-state listener. Either type is heard the same way.
     */
    interface Listeners {
        /** Told when the driver signs in or out. */
        interface StateCallback extends DriverInfoServiceProvider.LoginStateChangedListener {
        }
    }
}
