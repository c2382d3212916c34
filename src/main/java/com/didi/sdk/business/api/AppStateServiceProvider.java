package com.didi.sdk.business.api;

/**
 * The app's state as the app provides it: the driver's session, logout and exit, and the
 * foreground listeners. It hears the driver's sign-in changes.
 */
public interface AppStateServiceProvider extends DriverInfoServiceProvider.LoginStateChangedListener {

    /**
     * The listener type that AppStateManager calls each time AppContextProvider's count of started
     * activities leaves or reaches zero.
     */
    interface ForegroundStateChangeListener {
        /** @param state 1 = foreground, 2 = background */
        void onForegroundStateChanged(int state);
    }

    boolean isLoggedIn();

    boolean isSessionValid();

    void addStateListener(ForegroundStateChangeListener listener);

    void removeStateListener(ForegroundStateChangeListener listener);

    void onLogout();

    void exitProcess();

    void cleanupBeforeExit();
}
