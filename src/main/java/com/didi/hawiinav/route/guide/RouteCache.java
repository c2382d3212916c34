/*
 * Keeps a ttl and offset per integer key, plus a base entry built from the config, and tracks
 * which keys lie behind the current segment. updateEntries moves the segment forward: it expires
 * entries at or before it, resets later ones and clears the dirty flag. updateEntry and
 * updateBaseEntry then overwrite live entries and mark the cache dirty with a time stamp. An entry
 * is expired when either value holds INVALID_VALUE, and expired entries refuse updates.
 */
package com.didi.hawiinav.route.guide;

import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

public final class RouteCache {

    /* marks a ttl or offset as expired */
    static final int INVALID_VALUE = Integer.MIN_VALUE;

    private final RouteConfig config;

    private boolean dirty;
    private long lastUpdateTime;

    /**
     * -1 until the first updateEntries call, so no key has been passed yet.
     */
    volatile int currentSegment = -1;

    /**
     * Keys are compared against currentSegment, so they act as segment indices.
     */
    final Map<Integer, CacheEntry> entries = new HashMap<>();

    /*
     * entry with id -1, built from the config
     */
    private final CacheEntry baseEntry;

    RouteCache(RouteConfig config) {
        this.config = config;
        // ttlSeconds wins when positive; otherwise minutes are converted, e.g. ttlMinutes 5 gives
        // 300. Zero for both yields ttl 0, which still counts as live.
        if(config.ttlSeconds > 0) {
            baseEntry = new CacheEntry(-1, config.ttlSeconds, config.offset);
        }else{
            baseEntry = new CacheEntry(-1, config.ttlMinutes * 60, config.offset);
        }
    }

    /**
     * Clears the dirty flag, then expires every entry at or before the new segment and resets
     * later ones to the configured ttl and offset.
     */
    void updateEntries(int segment) {
        // Clearing dirty here means a later touch marks only changes made after this segment move.
        dirty = false;
        currentSegment = segment;

        for(Map.Entry<Integer, CacheEntry> i : entries.entrySet()) {
            CacheEntry entry = i.getValue();
            if(entry == null) {
                continue;
            }

            // With segment 3, keys 2 and 3 expire and key 4 is reset, which also revives an entry
            // expired earlier.
            if(i.getKey() <= currentSegment) {
                // Setting both values makes isExpired true; the getters then report 0.
                entry.offset = entry.ttl = INVALID_VALUE;
            } else {
                // The reset takes the configured ttl as the base entry does: seconds where set.
                entry.setValues(config.ttlSeconds > 0 ? config.ttlSeconds : config.ttlMinutes * 60, config.offset);
            }
        }
    }

    void clear() {
        entries.clear();
    }

    /* reset base entry to the configured ttl and offset */
    void refreshBaseEntry() {
        baseEntry.setValues(config.ttlSeconds > 0 ? config.ttlSeconds : config.ttlMinutes * 60, config.offset);
    }

    boolean updateEntry(int index, int newTTL, int newOffset) {
        CacheEntry entry = entries.get(index);
        // Missing or expired entries are left alone, and the dirty flag and time stay unchanged.
        if(entry == null || entry.isExpired()) {
            return false;
        }

        touch();
        entry.offset = newOffset;
        entry.ttl = newTTL;
        return true;
    }

    boolean updateBaseEntry(int newTTL, int newOffset) {
        // Writing INVALID_VALUE through this method expires the base entry; after that only
        // refreshBaseEntry brings it back.
        if(baseEntry.isExpired()) {
            return false;
        }
        touch();
        baseEntry.ttl = newTTL;
        baseEntry.offset = newOffset;
        return true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public CacheEntry getBaseEntry() {
        return baseEntry;
    }

    public CacheEntry getEntry(int key) {
        return entries.get(key);
    }

    /**
     * Every successful update restamps lastUpdateTime, even when the cache is already dirty.
     */
    private void touch() {
        if(!dirty) {
            dirty = true;
        }

        lastUpdateTime = HWSystem.currentTime();
    }

    public static class CacheEntry {
        private final int id;
        private int ttl;
        private int offset;

        CacheEntry(int id, int ttl, int offset) {
            this.id = id;
            this.ttl = ttl;
            this.offset = offset;
        }

        public void setValues(int ttl, int offset) {
            this.ttl = ttl;
            this.offset = offset;
        }

        public boolean isExpired() {
            return ttl == INVALID_VALUE || offset == INVALID_VALUE;
        }

        /**
         * An expired entry and a live ttl of 0 both read as 0, so callers must check isExpired to
         * tell them apart.
         */
        public int getTtl() {
            return isExpired() ? 0 : ttl;
        }

        public int getOffset() {
            return isExpired() ? 0 : offset;
        }

        public int getId() {
            return id;
        }
    }

}
