package com.didi.sdk.business.api;

/** The app-state service: {@link AppStateManager}. */
public interface AppStateService extends AppStateServiceProvider {

    static AppStateService getInstance() {
        return AppStateManager.getInstance();
    }
}
