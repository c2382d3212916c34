/*
 * Sends one configuration request built from the given Application, the driver API base URL held
 * by BusinessEnv, and a fixed path.
 */
package com.peltelin.driver.app.third.config

import android.app.Application
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.Request
import com.didi.sdk.business.api.RequestManager
import kotlin.jvm.JvmStatic

object ConfigInitHelper {
    // 获取配置
    @JvmStatic
    fun init(app: Application) {
        // The base URL is read while the request is built, so it reflects whatever BusinessEnv
        // holds when init runs.
        RequestManager.getInstance().sendRequest(
            Request
                .Builder()
                .setApp(app)
                .setBaseUrl(BusinessEnv.getInstance().apiV1DriverUrl)
                .setPath("dGetConfig/index")
                .build()
        )
    }
}
