/*
 * Disk-cache stage of a resource interceptor chain. A request with a non-empty cache key is
 * answered from ActiveLruCacheManager when an entry exists, and that entry is marked with cache
 * type 2. Otherwise the request is passed down the chain, and any non-null result is stored under
 * the key before being returned upward.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.log.FusionLog

// 先查磁盘缓存，未命中则交给链中后续处理，并把结果写入磁盘缓存
class DiskCacheInterceptor : WebResourceInterceptor {
    private val TAG = "DiskCacheInterceptor"

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        val url = request.url?.toString() ?: ""

        val key = request.cacheKey
        if (!key.isNullOrEmpty()){
            // 如果缓存命中直接返回
            val diskCacheResource = ActiveLruCacheManager.get(key)
            if (diskCacheResource != null) {
                // 命中的磁盘缓存
                diskCacheResource.setCacheType(2)
                FusionLog.d(TAG, "Disk cache is hit $url")
                return diskCacheResource
            }
        }


        // Reached on a miss, or when the request has no usable key.
        val cacheWebResource = chain.proceed(request)


        // 把数据放到 磁盘缓存中
        if (cacheWebResource != null) {
            FusionLog.d(TAG,"Disk Cache put ${request.url?.toString()} + key $key " )
            ActiveLruCacheManager.put(key, cacheWebResource)
        }

        // 把数据返回给上层
        return cacheWebResource
    }
}
