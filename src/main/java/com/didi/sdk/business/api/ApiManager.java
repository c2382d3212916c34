package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetClient;

/** The business modules' API calls: a page leaving cancels what it still has in flight. */
public final class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    /**
     * Built once with the singleton from the driver info at that moment, and not refreshed unless
     * set.
     */
    private SugDriverConfig sugDriverConfig = SugDriverConfig.fromDriverInfo();

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /** Cancels every request still queued or running; their callbacks hear a failure. */
    public void cancelAll() {
        // Goes to the shared NetClient, so requests from every module are cancelled.
        NetClient.getInstance().cancelAll();
    }

    /** What the map's sug pages are told about the driver (the signed-in account unless set). */
    public SugDriverConfig getSugDriverConfig() {
        return sugDriverConfig;
    }

    public void setSugDriverConfig(SugDriverConfig sugDriverConfig) {
        this.sugDriverConfig = sugDriverConfig;
    }
}
