package com.peltelin.driver.app.third.hybrid

import android.app.Application
import android.webkit.WebView
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.hundredfiftyeightagbrxjr.FusionWebViewPool
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.foundation.hybrid.utils.WebOptApollo

/** The web pages' setup: the hybrid engine, the WebView pool warm-up (its switch decides), inspection in debug builds only. */
object HybridInitHelper {

    @JvmStatic
    fun init(app: Application) {
        WebView.setWebContentsDebuggingEnabled(ApiConfig.getInstance().isDebug)
        FusionEngine.init(app, FusionEngine.Config())
        FusionWebViewPool.preInitWebView(WebOptApollo.getWebControl())
    }
}
