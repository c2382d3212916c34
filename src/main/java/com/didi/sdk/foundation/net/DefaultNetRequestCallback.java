package com.didi.sdk.foundation.net;

import com.didi.sdk.business.api.ApiLogger;

/** For fire-and-forget requests: the answer is dropped, a failure is logged. */
public class DefaultNetRequestCallback implements NetRequestCallback<BaseNetResponse> {

    /**
     * The answer is read as a plain BaseNetResponse and dropped, so a non-zero errno goes
     * unlogged.
     */
    @Override
    public void onReceiveResponse(String id, BaseNetResponse response) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
        // A null error logs a null message instead of throwing.
        ApiLogger.getInstance().warn("request " + id + " failed: " + (response == null ? null : response.getErrmsg()));
    }
}
