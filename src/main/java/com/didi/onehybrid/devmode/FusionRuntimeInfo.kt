/*
 * Thread-safe per-URL hit and miss counters: merge adds 1 atomically, so concurrent records of the
 * same URL are all counted, and a URL never seen reads as 0.
 */
package com.didi.onehybrid.devmode

import java.util.concurrent.ConcurrentHashMap

/**
 * 调试信息：每个 URL 的缓存命中与未命中次数
 */
class FusionRuntimeInfo {
    private val hits = ConcurrentHashMap<String, Int>()
    private val misses = ConcurrentHashMap<String, Int>()

    fun recordCacheHit(url: String) {
        hits.merge(url, 1, Int::plus)
    }

    fun recordCacheMiss(url: String) {
        misses.merge(url, 1, Int::plus)
    }

    fun hitCount(url: String) = hits[url] ?: 0
    fun missCount(url: String) = misses[url] ?: 0
}
