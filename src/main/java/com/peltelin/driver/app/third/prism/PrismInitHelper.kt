/*
 * Configures Prism with the app's package name and the BusinessEnv Omega host, and both setters
 * run before Prism.init.
 */
package com.peltelin.driver.app.third.prism

import android.app.Application
import com.didi.sdk.business.api.BusinessEnv
import com.xiaojuchefu.prism.tool.Prism

/**
 * Prism 初始化
 */
object PrismInitHelper {

    @JvmStatic
    fun init(app: Application) {
        Prism.setPackageName(app.packageName)
        Prism.setOmegaHost(BusinessEnv.getInstance().omegaHost)
        Prism.init(app)
    }
}
