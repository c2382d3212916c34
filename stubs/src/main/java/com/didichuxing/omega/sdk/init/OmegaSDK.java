// Stand-in for the Omega analytics SDK: records every tracked event in memory, in order.
package com.didichuxing.omega.sdk.init;

import android.content.Context;
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class OmegaSDK {
    private static final List<Event> EVENTS = new CopyOnWriteArrayList<>();
    private static volatile Context context;
    private static volatile OMGUserStateSetting.OMGUserState userState;
    private static String omegaId;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        OmegaConfig.IS_INIT = true;
    }

    public static Context getContext() {
        return context;
    }

    public static void trackEvent(Event event) {
        if (event != null) EVENTS.add(event);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, null, attrs);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Event event = new Event(eventId, label);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void setUserState(OMGUserStateSetting.OMGUserState state) {
        userState = state;
    }

    public static OMGUserStateSetting.OMGUserState getUserState() {
        return userState;
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    public static void clearEvents() {
        EVENTS.clear();
    }

    /** The install's analytics id: a random one made at the first ask, the same after. */
    public static synchronized String getOmegaId() {
        if (omegaId == null) omegaId = UUID.randomUUID().toString();
        return omegaId;
    }
}
