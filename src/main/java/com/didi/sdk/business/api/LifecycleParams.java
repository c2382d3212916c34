package com.didi.sdk.business.api;

import android.app.Application;

/** What an application lifecycle listener is told: the Application and whether this is its main process. */
public final class LifecycleParams {

    private final Application application;
    private final boolean mainProcess;

    /**
     * Both values are fixed when the listener is told; there are no setters.
     */
    public LifecycleParams(Application application, boolean mainProcess) {
        this.application = application;
        this.mainProcess = mainProcess;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * False in the app's other processes.
     */
    public boolean isMainProcess() {
        return mainProcess;
    }
}
