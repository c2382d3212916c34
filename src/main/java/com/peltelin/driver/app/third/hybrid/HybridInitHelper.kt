package com.peltelin.driver.app.third.hybrid

import android.app.Application
import android.webkit.WebView
import com.didi.sdk.business.api.ApiConfig

/** The web pages' setup: their content can be inspected in debug builds only. */
object HybridInitHelper {

    @JvmStatic
    fun init(app: Application) {
        WebView.setWebContentsDebuggingEnabled(ApiConfig.getInstance().isDebug)
    }
}
