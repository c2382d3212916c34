/*
 * Immutable holder of one track id; equality is by identity, not by id.
 */
package com.didichuxing.tracklib;

/**
 * 一次轨迹采集的会话
 */
public final class TrackSession {
    private final String trackId;

    public TrackSession(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackId() {
        return trackId;
    }
}
