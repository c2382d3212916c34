package com.didi.sdk.business.api.client;

import com.didi.sdk.business.api.connection.ConnectionProxy;

/**
 * The app's long-connection client as the app state stops it: on logout the link stops; on exit
 * it is destroyed, its background (offline upload) mode dropped as well.
 */
public final class ClientWrapper {

    private static final ClientWrapper INSTANCE = new ClientWrapper();

    private ClientWrapper() {
    }

    public static ClientWrapper getInstance() {
        return INSTANCE;
    }

    public void stop() {
        ConnectionProxy.getInstance().shutdown();
    }

    public void destroy() {
        // The background flag is cleared only on exit. A logout stops the link but leaves the flag
        // as it was.
        ConnectionProxy.getInstance().setBackground(false);
        stop();
    }
}
