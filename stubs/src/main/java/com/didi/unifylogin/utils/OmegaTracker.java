/* Stand-in for the sign-in SDK's event builder: sends through the analytics stand-in. */
package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class OmegaTracker {
    private final String eventId;
    private final Map<String, Object> params = new HashMap<>();

    public OmegaTracker(String eventId) {
        this.eventId = eventId;
    }

    public OmegaTracker addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        OmegaSDK.trackEvent(eventId, params);
    }
}
