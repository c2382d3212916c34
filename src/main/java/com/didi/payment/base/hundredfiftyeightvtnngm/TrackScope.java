package com.didi.payment.base.hundredfiftyeightvtnngm;

/** A tracking scope: events of one flow, tagged with the scope's key and id. */
public class TrackScope {
    private final String eventId;
    private final String key;
    private final String value;

    /**
     * The constructor is package-private, so scopes are created only inside this package.
     */
    TrackScope(String eventId, String key, String value) {
        this.eventId = eventId;
        this.key = key;
        this.value = value;
    }
}
