/*
 * Implements Tracker by building Event objects; track is a shortcut that copies the map into a new
 * Event and sends it at once.
 */
package com.didi.payment.base.hundredfiftyeightvtnngm;

import android.text.TextUtils;

import java.util.Map;

//内部使用
class TrackerImpl implements Tracker {

    private static final String TAG = "PayOmegaTracker";

    @Override
    public void track(String eventId, Map<String, Object> params) {
        // An empty id or a null map skips tracking; an empty map still sends.
        if (!TextUtils.isEmpty(eventId) && params != null) {
            newEvent(eventId).putAll(params).send();
        }
    }

    @Override
    public TrackScope openScope(String eventId, String stagKey, String stagId) {
        return new TrackScope(eventId, stagKey, stagId);
    }

    @Override
    public Event newEvent(String eventId) {
        return new Event(eventId);
    }

}
