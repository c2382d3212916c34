/*
 * Collects one analytics event's parameters through chained calls that each return this, then
 * passes the id and map to OmegaSDK.trackEvent on send.
 */
package com.didi.payment.base.hundredfiftyeightvtnngm;

import android.text.TextUtils;

import com.didi.payment.base.util.PayLog;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class Event {

    private String eventId;
    private Map<String, Object> params;

    protected Event(String eventId) {
        this.params = new HashMap<>();
        this.eventId = eventId;
    }

    public Event withPmn(String pmn) {
        return put("pmn", pmn);
    }

    public Event withSe(String se) {
        return put("se", se);
    }

    public Event put(String key, Object value) {
        // A null key or a null value makes the call a no-op.
        if (key != null && value != null) {
            this.params.put(key, value);
        }
        return this;
    }

    public Event putFlag(String key, boolean value) {
        // Booleans are stored as 1 or 0, e.g. putFlag("x", true) stores 1.
        this.params.put(key, value ? 1 : 0);
        return this;
    }

    public Event putAll(Map<String, Object> map) {
        // A null map is ignored, but null entries inside a non-null map are copied, unlike put.
        if (map != null) {
            this.params.putAll(map);
        }
        return this;
    }

    public void send() {
        if (TextUtils.isEmpty(this.eventId)) {
            return;
        }

        // An uninitialized Omega is only logged; the event is still passed to trackEvent.
        if (!OmegaConfig.IS_INIT) {
            PayLog
                    .log("PayBase", "PayTracker", "Omega not init.");
        }

        OmegaSDK.trackEvent(this.eventId, this.params);
    }
}
