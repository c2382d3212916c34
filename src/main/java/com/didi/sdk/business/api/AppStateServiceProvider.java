package com.didi.sdk.business.api;

/** The app's foreground state and its listeners. */
public interface AppStateServiceProvider {

    interface ForegroundStateChangeListener {
        void onForegroundStateChanged(boolean foreground);
    }

    boolean isForeground();

    void registerListener(ForegroundStateChangeListener listener);

    void unregisterListener(ForegroundStateChangeListener listener);
}
