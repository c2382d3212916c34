/*
 * On every move to the foreground, waits one second on the main thread and then chooses one
 * recovery path. A valid serving order is held and dropped from the order cache, but only when the
 * serving manager is not waiting. Otherwise, a cached broad order may be handled, as long as the
 * current activity is not blacklisted. An expired order gets a strive result posted, and any other
 * order is restored. A move out of the foreground is only logged.
 */
package com.didi.sdk.business.core.broadorder

import android.app.Activity
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.BlacklistChecker
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.serving.ServingOrderKeeper
import com.didi.sdk.tools.utils.Schedulers

class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {
    companion object {
        private const val TAG = "BroadOrderRecovery"
    }

    override fun onForegroundStateChanged(state: Int) {
        // 1: the app has come to the foreground
        if (state == 1) {
            ApiLogger.getInstance().info(TAG, "onAppStatChanged to ACTIVE")
            // The checks run one second later, so they read the serving and cache state at that
            // time rather than at the moment of the transition.
            Schedulers.executeOnMainThreadDelay({
                val servingManager = ServingManager.getInstance()
                val servingOrder = servingManager.orderHolder.servingOrder
                // A valid serving order takes priority and ends the task here; if the manager is
                // waiting, control falls through to the broad-order cache check.
                if (servingOrder != null && servingOrder.isValid) {
                    if (!servingManager.isWaiting) {
                        ServingOrderKeeper.hold(servingOrder.order)
                        servingManager.orderCache.remove(servingOrder.order)
                        return@executeOnMainThreadDelay
                    }
                }
                val cache = BroadOrderCache.getInstance()
                if (cache.hasBroadOrder()) {
                    // For a blacklisted activity, neither branch runs and the cached order is left
                    // untouched.
                    if (!BlacklistChecker.getInstance().isBlacklisted(AppContextProvider.getInstance().currentActivity as Activity)) {
                        val order = cache.orderStore.getBroadOrder()
                        // An expired order is never restored; a result carrying only its order id
                        // is posted instead.
                        if (order != null && order.isExpired) {
                            ApiLogger.getInstance().info(TAG, "check broadOrder cache when enter foreground, cache is expired, post canceled")
                            cache.orderStore.post(BroadOrderStriveResult(order.orderId))
                            return@executeOnMainThreadDelay
                        }
                        // Reached when the order is not expired or is null; the order is read from
                        // the store again and passed to restore.
                        cache.restore(cache.orderStore.getBroadOrder())
                    }
                }
            }, 1000L)
            return
        }
        ApiLogger.getInstance().info(TAG, "onAppStatChanged to INACTIVE")
    }
}
