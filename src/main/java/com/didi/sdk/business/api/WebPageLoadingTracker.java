package com.didi.sdk.business.api;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Times a web page's load in its activity and reports it (event {@value #EVENT}, duration in ms). */
public final class WebPageLoadingTracker {

    public static final String EVENT = "hh_web_page_load";

    private static final WebPageLoadingTracker INSTANCE = new WebPageLoadingTracker();

    /**
     * Weak keys mean an activity that is started but never ended is not kept alive by this map.
     */
    private final Map<Activity, Long> starts = new WeakHashMap<>();

    private WebPageLoadingTracker() {
    }

    public static WebPageLoadingTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageStart(Activity activity) {
        if (activity != null) {
            // A second start before an end resets the clock, so only the latest load is timed.
            starts.put(activity, SystemClock.elapsedRealtime());
        }
    }

    /** Reports once per start; an end with no start is dropped. */
    public synchronized void onPageEnd(Activity activity) {
        Long start = activity == null ? null : starts.remove(activity);
        if (start == null) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", activity.getClass().getSimpleName());
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. For
        // example, a start at 10000 and an end at 12500 report 2500.
        attrs.put("duration", SystemClock.elapsedRealtime() - start);
        OmegaTracker.getInstance().trackEvent(EVENT, attrs);
    }
}
