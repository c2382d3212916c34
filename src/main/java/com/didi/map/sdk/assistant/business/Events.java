/*
 * Builds and sends analytics events: event() starts a builder, put() collects parameters, and
 * track() passes the name and parameters to OmegaSDK.trackEvent.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class Events {
    private Events() {
    }

    public static EventBuilder event(String eventName) {
        return new EventBuilder(eventName);
    }


    public static class EventBuilder {
        private final String eventName;
        private final Map<String, Object> params = new HashMap<>();

        private EventBuilder(String eventName) {
            this.eventName = eventName;
        }

        /**
         * A repeated key replaces the earlier value, and returning this lets calls chain.
         */
        public EventBuilder put(String key, Object val) {
            params.put(key, val);
            return this;
        }

        public void track() {
            OmegaSDK.trackEvent(eventName, params);
        }
    }
}
