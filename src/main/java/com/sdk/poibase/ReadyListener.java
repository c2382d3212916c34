/*
 * Callback with a single no-argument onReady notification.
 */
package com.sdk.poibase;

public interface ReadyListener {
    void onReady();
}
