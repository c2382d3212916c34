/*
 * Keeps two caches behind one singleton: a map of instance infos sized for five entries, and a
 * pool of prepared ReactHost objects used for multi-module preloading. Lookups draw only from the
 * prepared pool.
 */
package com.didi.drn.instancepool

import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.core.container.DRNContainer
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.impl.PrepareReactInstancePool
import com.didi.drn.util.Logger
import com.facebook.react.ReactHost

object DRNInstanceCacheManager {
    private var TAG : String = "DRNInstanceCacheManager"

    //缓存Map中的占位值
    internal val PRESENT: Any = Any()

    private val sReactInstanceCachePool: ReactInstanceCachePool = ReactInstanceCachePool(5)

    //供MultiModule预加载初始化ReactInstance使用
    private val sPrepareReactInstancePool: PrepareReactInstancePool = PrepareReactInstancePool()

    fun cacheReactInstance(instance : ReactHost) {
        sPrepareReactInstancePool.cacheReactInstance(instance)
    }

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        sReactInstanceCachePool.cacheReactInstance(instance)
    }

    fun getCachedReactInstanceIfExist(
        info: DRNInstanceInfo
    ): ReactHost? {
        // Only MULTI_MODULE configs get a cached host; every other load mode returns null, and the
        // info map is never consulted here.
        if (info.config.loadMode == DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE) {
            val reactHost = sPrepareReactInstancePool.acquireReactHost()

            // The container is told PRELOAD only when a host was obtained; a null result is still
            // logged and returned.
            if (reactHost != null) {
                (info.container as? DRNContainer)?.onEngineState(DRNInstanceState.PRELOAD)
            }
            Logger.log(TAG, "return prepare ReactInstance, $reactHost")
            return reactHost
        }

        return null
    }
}
