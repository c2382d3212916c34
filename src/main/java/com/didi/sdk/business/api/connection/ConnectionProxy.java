package com.didi.sdk.business.api.connection;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.push.PushClient;

/** The app's long connection to the server (the push link). */
public final class ConnectionProxy {

    private static final ConnectionProxy INSTANCE = new ConnectionProxy();

    /**
     * Volatile, so the flag is seen across threads.
     */
    private volatile boolean background;

    private ConnectionProxy() {
    }

    public static ConnectionProxy getInstance() {
        return INSTANCE;
    }

    public void shutdown() {
        // Only the push is stopped; the background flag is left as it is.
        PushClient.getClient().stopPush();
        ApiLogger.getInstance().info("ConnectionProxy", "connection shut down");
    }

    /** In the background the link is kept for offline uploads. */
    public void setBackground(boolean background) {
        // This only records the flag. The link itself is not touched here.
        this.background = background;
    }

    public boolean isBackground() {
        return background;
    }
}
