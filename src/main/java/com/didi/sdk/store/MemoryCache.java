package com.didi.sdk.store;

import androidx.collection.LruCache;

/**
 * A key/value store held in memory, with a time-to-live per entry
 */
class MemoryCache<T> {
    /**
     * Capacity passed to the backing map's constructor.
     */
    private static final int MAX_ENTRIES = 32;

    /**
     * Special TTL value indicating that an entry never expires in cache
     */
    public static final int NO_EXPIRY = -1;

    /**
     * Special TTL value indicating that an entry is always considered expired
     */
    public static final int ALWAYS_EXPIRED = -2;

    /**
     * Every access locks this map, so single calls are atomic across threads.
     */
    private LruCache<String, Entry> entries;

    public MemoryCache() {
        this.entries = new LruCache<String, Entry>(MAX_ENTRIES);
    }

    /**
     * Store a cache entry
     */
    public void put(String id, T value, long ttl) {
        // The creation time is taken here, so the TTL counts from insertion, not from the caller's
        // request.
        Entry e = new Entry(value, ttl);
        synchronized (entries) {
            entries.put(id, e);
        }
    }

    /**
     * Remove an entry from the cache
     */
    public void remove(String id) {
        synchronized (entries) {
            entries.remove(id);
        }
    }

    /**
     * Retrieve an entry from the cache
     */
    public T get(String id) {
        Entry e = findEntry(id);
        // Returns the value even when expired; callers must check isExpired separately.
        return e == null ? null : e.getValue();
    }

    /**
     * Determine if an entry is 'considered expired'
     */
    public boolean isExpired(String id) {
        Entry e = findEntry(id);
        // A missing entry counts as expired, so callers can treat absent and stale alike.
        if (e == null) {
            return true;
        }

        return e.isExpired();
    }

    private Entry findEntry(String id) {
        synchronized (entries) {
            return entries.get(id);
        }
    }

    private class Entry {
        private long createdAt;

        private T value;

        private long ttl;

        public Entry(T value, long ttl) {
            this.value = value;
            this.ttl = ttl;
            this.createdAt = System.currentTimeMillis();
        }

        public T getValue() {
            return value;
        }

        public boolean isExpired() {
            if (this.ttl == NO_EXPIRY) {
                return false;
            } else if (this.ttl == ALWAYS_EXPIRED) {
                return true;
            } else {
                // TTL is in milliseconds; e.g. created at 1000 with ttl 500, it is expired from
                // time 1501. Negative values other than the two special ones expire at once.
                return System.currentTimeMillis() - this.createdAt > this.ttl;
            }
        }
    }
}
