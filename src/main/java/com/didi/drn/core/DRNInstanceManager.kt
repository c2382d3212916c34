/*
 * Supplies React hosts to containers, reusing a cached host when one exists and otherwise building
 * one with the shared create helper. Preloading builds a placeholder host, caches it, and sets its
 * base-bundle flag once its React context initializes. getReactHost runs its ready steps only for
 * hosts that have that flag set.
 */
package com.didi.drn.core

import android.content.Context
import android.os.SystemClock
import com.didi.drn.DRNApplicationHolder
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.instancepool.DRNInstanceCacheManager
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.runtime.DRNReactHostDelegate

object DRNInstanceManager {

    private const val TAG = "DRNInstanceManager"

    private val sDRNReactHostCreateHelper = DRNReactHostCreateHelper()

    /**
     * 预加载DRN实例
     */
    internal fun prepareReactInstanceIfNeed() {
        val config = DRNInstanceConfig.Builder()
            .setUrl("preload://bundle")
            .setModuleName("PRELOAD")
            .build()
        val info = DRNInstanceInfo(config, config, DRNInstanceState.UNKNOWN, null, null, null)
        // Without an application, no host is built and nothing is cached.
        DRNApplicationHolder.getApplication()?.let { application ->
            (sDRNReactHostCreateHelper.createReactHost(application, info) as DRNReactHostDelegate?)?.let { reactHost ->
                reactHost.addReactInstanceEventListener(object : ReactInstanceEventListener {

                    override fun onReactContextInitialized(context: ReactContext) {
                        // compareAndSet changes the flag only from false to true, so repeated
                        // initialization callbacks leave it set.
                        reactHost.mBaseBundleLoad.compareAndSet(false, true)
                    }
                })
                // The host is cached at once, before its context has initialized, so a lookup can
                // receive it while the flag is still false.
                DRNInstanceCacheManager.cacheReactInstance(reactHost)
            }
        }
    }

    internal fun getReactHost(application: Context, info: DRNInstanceInfo): ReactHost? {
        /**
         * 记录进入M方法时间
         */
        info.container?.onPerformanceItem("getEngineStart", SystemClock.uptimeMillis())
        /**
         * 获取缓存ReactInstance
         */
        var rn = DRNInstanceCacheManager.getCachedReactInstanceIfExist(info)
        /**
         * 找不到Instance则重新创建一个
         */
        if (rn == null) {
            rn = sDRNReactHostCreateHelper.createReactHost(application, info)
        }
        /**
         * 创建成功，检查是否可用
         */
        if (rn != null) {
            // A host that is not a delegate, or whose bundle has not loaded yet, is still
            // returned, but without the end timestamp or the ready callback.
            if (rn is DRNReactHostDelegate && rn.mBaseBundleLoad.get()) {
                /**
                 * 记录离开M方法时间
                 */
                info.container?.onPerformanceItem("getEngineEnd", SystemClock.uptimeMillis())
                sDRNReactHostCreateHelper.onReactHostReady(info)
            }
        } else {
            return null
        }
        return rn
    }
}
