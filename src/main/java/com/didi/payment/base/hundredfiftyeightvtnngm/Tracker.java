/*
 * Ways to report an event: directly, through a TrackScope, or via a built Event.
 */
package com.didi.payment.base.hundredfiftyeightvtnngm;

import java.util.Map;

public interface Tracker {

    void track(String eventId, Map<String, Object> params);

    TrackScope openScope(String eventId, String key, String value);

    Event newEvent(String eventId);
}
