/*
 * Sets up the DRN manager once with the application. It passes environment parameters fixed from
 * the current business host, a parameter provider that always returns an empty map, and common
 * request parameters taken from NetInitHelper through a provider.
 */
package com.peltelin.driver.app.third.drn

import android.app.Application
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.business.api.DRNManager
import com.didi.sdk.foundation.net.NetUtils
import com.peltelin.driver.app.third.net.NetInitHelper

object DRNInitHelper {

    @JvmStatic
    fun init(app: Application) {
        DRNManager.getInstance().init(
            DRNConfig.Builder().apply {
                setParams(
                    DRNConfig.Params.Builder().apply {
                        setEnvParams(NetUtils.getEnvParams(BusinessEnv.getInstance().host))
                        setEmptyParamsProvider { emptyMap() }
                        // This is passed as a lambda, so the common parameters are read each time
                        // the provider is called rather than captured at init.
                        setCommonParamsProvider { NetInitHelper.requestPureCommonParams(true) }
                    }.build()
                )
            }.build(app)
        )
    }
}
