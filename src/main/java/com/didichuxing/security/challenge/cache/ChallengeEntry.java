package com.didichuxing.security.challenge.cache;

/** A challenge answered for a host, or a host and path, valid until its expiry time. */
public class ChallengeEntry {
    private final String host;
    private final String path;
    private final long expireAtMillis;

    public ChallengeEntry(String host, String path, long expireAtMillis) {
        this.host = host;
        this.path = path;
        this.expireAtMillis = expireAtMillis;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public boolean isExpired() {
        // Expired from the expiry millisecond itself; based on the wall clock, so changing the
        // device time moves it.
        return System.currentTimeMillis() >= expireAtMillis;
    }
}
