/*
 * Sends a server config Request by handing it straight to the config service that ConfigManager
 * holds, with no state of its own.
 */
package com.didi.sdk.business.api;

/** Sends the server config request (see {@link ConfigService#load}). */
public final class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void sendRequest(Request request) {
        ConfigManager.getInstance().getConfigService().load(request);
    }
}
