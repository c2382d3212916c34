/*
 * Each track call sends its event to OmegaSDK every time, and also writes it to logcat under tag
 * PayStats when its level reaches logLevel; counts, views and timings are DEBUG, events INFO,
 * errors ERROR.
 */
package com.didi.payment.base.hundredfiftyeightokridha;

import android.util.Log;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/** Payment stats sent as analytics events; the log level limits what is also logged. */
class StatsImpl implements StatsTracker {
    /**
     * Log.ASSERT is the highest level, so by default nothing is logged until setLogLevel lowers
     * it; e.g. setLogLevel(Log.INFO) logs events and errors but not counts, views or timings.
     */
    private int logLevel = Log.ASSERT;

    private void send(int level, String eventId, Map<String, Object> params) {
        if (level >= logLevel) {
            Log.println(level, "PayStats", eventId + " " + params);
        }
        OmegaSDK.trackEvent(eventId, params);
    }

    @Override
    public void trackCount(String eventId, Map<String, Object> params) {
        send(Log.DEBUG, eventId, params);
    }

    @Override
    public void trackView(String eventId, Map<String, Object> params) {
        send(Log.DEBUG, eventId, params);
    }

    @Override
    public void trackError(String eventId, Map<String, Object> params) {
        send(Log.ERROR, eventId, params);
    }

    @Override
    public void setLogLevel(int level) {
        logLevel = level;
    }

    @Override
    public void trackEvent(String eventId, Map<String, Object> params) {
        send(Log.INFO, eventId, params);
    }

    @Override
    public void trackTiming(String eventId, Map<String, Object> params) {
        send(Log.DEBUG, eventId, params);
    }
}
