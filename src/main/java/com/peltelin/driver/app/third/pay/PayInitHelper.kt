/*
 * Registers a PayConfig.Provider with the PayManager singleton. Each answer is computed on demand
 * from AppKeys, ApiConfig and BusinessEnv, and the source type is fixed at 2, the same value
 * OmegaTracker gets.
 */
package com.peltelin.driver.app.third.pay

import android.app.Application
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.PayConfig
import com.didi.sdk.business.api.PayManager
import com.peltelin.driver.app.AppKeys

object PayInitHelper {

    @JvmStatic
    fun init(app: Application) {
        PayManager.getInstance().init(object : PayConfig.Provider {
            override fun getAppKey(): String {
                return AppKeys.getKey()
            }

            override fun getTraceId(): String {
                // Places productId between fixed parts, so productId 7 gives "101-7-001".
                val trace =
                    String.format("101-%s-001", ApiConfig.getInstance().productId)
                return trace
            }

            override fun getPayHost(): String {
                return BusinessEnv.getInstance().payHost
            }

            override fun getSourceType(): Int {
                return 2
            }
        })
    }
}
