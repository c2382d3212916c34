/*
 * Pairs a cached result with the epoch second at which it was stored.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.cellwifi;

public class CacheEntry {
    long timestamp;
    Object value;

    CacheEntry(long timestamp, Object value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
