/*
 * Holds one shared ResourceMemCache for the interceptor, sized from the engine config on first
 * use. It halves that size after GC callbacks when the resize switch is on. A max size of 1 or
 * less turns the cache off: get returns null, and put and remove do nothing.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.log.FusionLog
import com.didi.onehybrid.util.gc.GcWatcher
import com.didi.onehybrid.util.GcResizeSwitch

object ActiveLruCacheManager {

    private const val tag = "ActiveLruCacheManager"

    /**
     * Built lazily, so the configured size is read on the first call that touches the cache.
     */
    private val lruCache: ResourceMemCache by lazy {
        ResourceMemCache(FusionEngine.getConfig().getCacheMaxSize())
    }

    init {
        // halves the cache when a GC is observed
        GcWatcher.addCallback {
            val current = maxSize()
            FusionLog.log(tag, "GC happened, ActiveLruCacheManager size $current")
            // Example: a max of 10 shrinks to 5, 2, then 1 over successive GCs, and stays at 1
            // because the check needs more than 1.
            if (GcResizeSwitch.isEnabled() && current > 1) {
                resize(current / 2)
                FusionLog.log(tag, "ActiveLruCacheManager  resize ,size ${maxSize()}")
            }
        }
    }

    fun get(key: String): ICacheWebResource? {
        // The size check skips the lookup when the cache is empty.
        if (lruCache.maxSize() > 1 && lruCache.size() > 0) {
            return lruCache.get(key)
        }
        return null
    }

    fun put(key: String, resource: ICacheWebResource) {
        if (lruCache.maxSize() <= 1) return
        lruCache.put(key, resource)
    }

    fun remove(key: String) {
        if (lruCache.maxSize() <= 1 || lruCache.size() <= 0 || key.isEmpty()) return
        lruCache.remove(key)
    }

    fun resize(maxSize: Int) {
        // Zero or negative sizes are logged and ignored, so the current size is kept.
        if (maxSize <= 0) {
            FusionLog.log(tag, " LruCache resize failed, maxSize $maxSize")
            return
        }
        lruCache.resize(maxSize)
    }

    fun maxSize(): Int {
        return lruCache.maxSize()
    }
}
