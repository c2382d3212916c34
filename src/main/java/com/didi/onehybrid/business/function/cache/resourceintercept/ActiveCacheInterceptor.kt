/*
 * Serves web resources from an in-memory LRU cache before the rest of the interceptor chain is
 * asked. On a miss it passes the request on and stores any non-null result under the request key,
 * so a later request with the same key is answered from memory.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.log.FusionLog

class ActiveCacheInterceptor : WebResourceInterceptor{

    private val tag = "ActiveCacheInterceptor"

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        val url = request.getUri()?.toString()
        val key = request.key
        // An empty key skips both the lookup and the store, so such requests always go down the
        // chain.
        if (key.isNotEmpty()) {
            val hit = ActiveLruCacheManager.get(key)
            if (hit != null) {
                FusionLog.log(tag, "Activate cache is hit $url")
                // marks the resource as served from the active cache
                hit.setCacheLevel(5)
                return hit
            }
        }
        val web = chain.proceed(request)
        // A null from the chain is returned as is and never cached.
        if (key.isNotEmpty() && web != null) {
            FusionLog.log(tag, "Activate cache put $url")
            ActiveLruCacheManager.put(key,web)
        }
        return web
    }
}
