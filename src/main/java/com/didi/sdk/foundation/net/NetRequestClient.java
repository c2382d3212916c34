package com.didi.sdk.foundation.net;

/** Sends an {@link IRpcUrl} call as a POST with the common params through {@link NetClient}. */
public final class NetRequestClient {

    private static final NetRequestClient INSTANCE = new NetRequestClient();

    private NetRequestClient() {
    }

    public static NetRequestClient getInstance() {
        return INSTANCE;
    }

    public <T> void request(IRpcUrl url, NetRequestCallback<T> callback) {
        // Sends only the common params with the default POST; the callback thread comes from the
        // IRpcUrl.
        NetClient.getInstance().send(new NetRequest.Builder()
                .url(url.getBaseUrl())
                .path(url.getMethod())
                .threadType(url.getThreadType())
                .build(), callback);
    }
}
