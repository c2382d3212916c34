/*
 * Chain contract for cached web resources: each link reads chain.request(), answers it or calls
 * chain.proceed to pass it on; null means no resource.
 */
package com.didi.onehybrid.business.function.cache

import android.net.Uri
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * 资源缓存链上的一环：能答就答，不能就交给链的下一环
 */
interface WebResourceInterceptor {

    fun intercept(chain: Chain): ICacheWebResource?

    interface Chain {
        fun request(): Request
        fun proceed(request: Request): ICacheWebResource?
    }

    /** @param key 缓存键，空串表示不缓存 */
    class Request(val url: Uri?, val key: String) {
        fun getUri(): Uri? = url
        val cacheKey: String get() = key
    }
}
