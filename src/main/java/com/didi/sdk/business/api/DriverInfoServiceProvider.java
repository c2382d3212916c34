package com.didi.sdk.business.api;

/** The contracts of the driver's account information. */
public interface DriverInfoServiceProvider {

    /** Told when the driver signs in ({@code true}) or out ({@code false}). */
    interface LoginStateChangedListener {
        /**
         * Called on the thread that signs in or out, once per registered listener.
         */
        void onLoginStateChanged(boolean isLogin);
    }

    /** A privacy law (agreement) the driver signs. */
    interface Law {
    }
}
