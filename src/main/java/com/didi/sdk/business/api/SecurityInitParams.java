package com.didi.sdk.business.api;

import android.app.Application;

/** What the security reporter starts with: the Application and whether this is a release build. */
public final class SecurityInitParams {

    private final Application application;
    private final boolean release;

    /**
     * Immutable: both values are fixed at construction.
     */
    public SecurityInitParams(Application application, boolean release) {
        this.application = application;
        this.release = release;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isRelease() {
        return release;
    }
}
