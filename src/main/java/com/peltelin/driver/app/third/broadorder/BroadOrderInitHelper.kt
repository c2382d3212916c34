/*
 * Hands the broad-order manager singleton a business config built around the given Application,
 * replacing its config each time init runs.
 */
package com.peltelin.driver.app.third.broadorder

import android.app.Application
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager
import kotlin.jvm.JvmStatic

object BroadOrderInitHelper {
    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {
        // The builder gets only the app, so every other config value comes from the builder's own
        // defaults.
        BroadOrderManager.getInstance().setConfig(
            BroadOrderBusinessConfig.Builder().app(app).build()
        )
    }
}
