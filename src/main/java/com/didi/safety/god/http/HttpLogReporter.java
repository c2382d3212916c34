package com.didi.safety.god.http;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/** Sends the safety SDK's log events, each a map with its "eventid", to the analytics log. */
public class HttpLogReporter {
    public static final String EVENT_ID = "pub_safety_god_log";

    public static void report(Map<String, Object> params) {
        // All events share this one id. The map's "eventid" tells them apart.
        OmegaSDK.trackEvent(EVENT_ID, params);
    }
}
