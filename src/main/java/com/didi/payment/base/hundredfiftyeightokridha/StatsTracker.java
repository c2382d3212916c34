/*
 * Tracking contract returned by Stats.getTracker: each call takes an event id and a parameter map,
 * plus one setter for a log level.
 */
package com.didi.payment.base.hundredfiftyeightokridha;

import java.util.Map;

public interface StatsTracker {
    void trackCount(String eventId, Map<String, Object> params);

    void trackView(String eventId, Map<String, Object> params);

    void trackError(String eventId, Map<String, Object> params);

    void setLogLevel(int level);

    void trackEvent(String eventId, Map<String, Object> params);

    void trackTiming(String eventId, Map<String, Object> params);
}
