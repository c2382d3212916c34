// Stand-in for the Omega analytics SDK: one tracked event with its attributes.
package com.didichuxing.omega.sdk.common.record;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String eventId;
    private final String label;
    private final Map<String, Object> attrs = new LinkedHashMap<>();
    private Throwable error;

    public Event(String eventId) {
        this(eventId, null);
    }

    public Event(String eventId, String label) {
        this.eventId = eventId;
        this.label = label;
    }

    public String getEventId() { return eventId; }
    public String getLabel() { return label; }
    public Map<String, Object> getAttrs() { return attrs; }
    public Throwable getError() { return error; }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> map) {
        if (map != null) attrs.putAll(map);
    }

    /** Adds the active network's type name, when the SDK has a context to ask. */
    public void putNetType() {
        Context context = OmegaSDK.getContext();
        if (context == null) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        attrs.put("net_type", info == null ? "none" : info.getTypeName());
    }
}
