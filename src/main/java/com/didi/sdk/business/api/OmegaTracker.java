package com.didi.sdk.business.api;

import android.app.Activity;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The business modules' analytics: events go to the Omega SDK with the common info put by the
 * app's start added to their attributes.
 */
public final class OmegaTracker {

    private static final OmegaTracker INSTANCE = new OmegaTracker();

    /**
     * Concurrent, so puts from any thread can run while an event copies the map. ConcurrentHashMap
     * rejects null keys and values, so common info must never be null.
     */
    private final Map<String, Object> commonInfo = new ConcurrentHashMap<>();

    private OmegaTracker() {
    }

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    private volatile OmegaConfig config;

    /** Starts the analytics SDK; the config's package and company go into every event. */
    public void init(OmegaConfig config) {
        this.config = config;
        // The SDK starts before any common info is put. A null config throws here.
        OmegaSDK.init(config.getApplication());
        OmegaConfig.InfoProvider info = config.getInfoProvider();
        if (info != null) {
            putCommonInfo("package_name", info.getPackageName());
            putCommonInfo("company_id", info.getCompanyId());
        }
    }

    public OmegaConfig getConfig() {
        return config;
    }

    public void putCommonInfo(String key, Object value) {
        commonInfo.put(key, value);
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, Collections.emptyMap());
    }

    /** Tracks the event; its own attributes win over common info of the same key. */
    public void trackEvent(String eventId, Map<String, ?> attrs) {
        // Each event gets a fresh copy, so later puts never change an event already sent, and
        // attrs never end up in common info. E.g. common {company_id: 7} with attrs {company_id:
        // 9} sends 9.
        Map<String, Object> all = new LinkedHashMap<>(commonInfo);
        if (attrs != null) {
            all.putAll(attrs);
        }
        Omega.trackEvent(eventId, all);
    }

    public void trackSimpleEvent(String eventId) {
        trackEvent(eventId);
    }

    public void track(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, attrs);
    }

    /** Tracks that the activity's page showed ("page_show" with its page name). */
    public void track(Activity activity) {
        trackEvent("page_show", Collections.singletonMap("page", getPageName(activity)));
    }

    public void trackError(String tag, Throwable error) {
        Omega.trackError(tag, error);
    }

    /** The analytics SDK's id of this install. */
    public String getOmegaId() {
        return OmegaSDK.getOmegaId();
    }

    /** The page name events of an activity carry: its class's simple name. */
    public String getPageName(Activity activity) {
        // A null activity gives an empty page name instead of throwing.
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
