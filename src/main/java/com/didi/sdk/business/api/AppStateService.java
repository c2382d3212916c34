/*
 * Reads and watches the app's foreground state. The static getInstance always returns the
 * AppStateManager singleton.
 */
package com.didi.sdk.business.api;

/** The app-state service: {@link AppStateManager}. */
public interface AppStateService {

    boolean isForeground();

    void registerListener(AppStateServiceProvider.ForegroundStateChangeListener listener);

    void unregisterListener(AppStateServiceProvider.ForegroundStateChangeListener listener);

    static AppStateService getInstance() {
        return AppStateManager.getInstance();
    }
}
