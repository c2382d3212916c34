package com.didi.sdk.business.api;

/**
 * A module's part in the Application's lifecycle; the Application tells the listeners the service
 * registry lists. Each step does nothing unless overridden.
 */
public abstract class AbstractApplicationLifecycleListener {

    public void onCreate(LifecycleParams params) {
    }

    public void onTerminate(LifecycleParams params) {
    }

    public void onProcessExit(LifecycleParams params) {
    }
}
