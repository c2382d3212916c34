package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetClient;

/** The business modules' API calls: a page leaving cancels what it still has in flight. */
public final class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /** Cancels every request still queued or running; their callbacks hear a failure. */
    public void cancelAll() {
        NetClient.getInstance().cancelAll();
    }
}
