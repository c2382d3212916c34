/*
 * Reads a cache expiry time in seconds from a remote toggle, rereads it through a change callback,
 * and returns it in milliseconds.
 */
package com.didi.sdk.business.core.broadorder.cache

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloConfigManager
import com.didichuxing.apollo.sdk.IToggle

/**
 * 广播单缓存策略开关
 */
object BroadCacheApollo {
    private const val TAG = "BroadCacheApollo"

    private const val MAX_ORDER_LIFE_SECOND = 3600
    private var cacheExpireTimeSecond = 0

    init {
        val apolloConfig = ApolloConfigManager
            .getInstance()
            .getToggle("kfdriver_broadorder_cache") { refreshConfig(it) }
        // Loads the value right away so the getter does not return 0 while waiting for a callback.
        refreshConfig(apolloConfig)
    }

    private fun refreshConfig(toggle: IToggle) {
        // MAX_ORDER_LIFE_SECOND (3600) is passed as the default value for this key.
        cacheExpireTimeSecond = toggle.config.getIntValue(
            "cache_expire_time_second",
            MAX_ORDER_LIFE_SECOND
        )
        ApiLogger.getInstance().info(
            TAG, "kfdriver_broadorder_cache: " +
                    "cache_expire_time_second=${cacheExpireTimeSecond}"
        )
    }

    @JvmStatic
    fun getCacheExpireTimeMs(): Long {
        // Converting to Long before multiplying keeps large values from overflowing Int; 3600
        // becomes 3600000.
        return cacheExpireTimeSecond.toLong() * 1000L
    }
}
