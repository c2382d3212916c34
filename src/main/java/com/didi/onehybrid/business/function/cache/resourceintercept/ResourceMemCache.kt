package com.didi.onehybrid.business.function.cache.resourceintercept

import android.util.LruCache
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * 按个数计的内存 LRU 资源缓存
 */
class ResourceMemCache(maxSize: Int) : LruCache<String, ICacheWebResource>(maxSize)
