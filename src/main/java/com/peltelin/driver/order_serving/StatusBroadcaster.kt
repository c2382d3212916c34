package com.peltelin.driver.order_serving

import android.app.Application
import android.content.Intent
import com.didi.sdk.business.api.AppStateManager
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.foundation.tools.BroadcastHelper

/**
 * Each time the app comes to the front or goes behind, tells the app's receivers whether an order
 * is in service (action [ACTION_SERVING_STATUS], extras [EXTRA_SERVING], [EXTRA_FOREGROUND]).
 */
object StatusBroadcaster : AppStateServiceProvider.ForegroundStateChangeListener {

    /**
     * Receivers match on this exact string.
     */
    const val ACTION_SERVING_STATUS = "com.peltelin.driver.action.serving_status"
    const val EXTRA_SERVING = "is_serving"
    const val EXTRA_FOREGROUND = "is_foreground"

    @JvmStatic
    fun register(app: Application) {
        AppStateManager.getInstance().registerListener(this)
    }

    /**
     * Sent on each change in either direction, with the serving flag read afresh; state 1 counts
     * as foreground, any other value as background.
     */
    override fun onForegroundStateChanged(state: Int) {
        BroadcastHelper.sendBroadcast(Intent(ACTION_SERVING_STATUS)
            .putExtra(EXTRA_SERVING, ServingManager.getInstance().isOrderServing)
            .putExtra(EXTRA_FOREGROUND, state == 1))
    }
}
