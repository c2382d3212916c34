package com.peltelin.driver.app.third.hybrid

import android.app.Application
import android.webkit.WebView
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.hundredfiftyeightagbrxjr.FusionWebViewPool
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.WebServiceInitConfig
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.modesettings.api.ModeSettings
import com.didi.sdk.foundation.hybrid.utils.WebOptApollo

/**
 * The web pages' setup: the hybrid engine, the WebView pool warm-up (its switch decides), inspection in debug builds only,
 * and the app services the pages ask ([webServiceConfig]).
 */
object HybridInitHelper {

    /** The app services the web pages ask, set by [init]. */
    @JvmStatic
    var webServiceConfig: WebServiceInitConfig? = null
        /**
         * Null until init runs.
         */
        private set

    @JvmStatic
    fun init(app: Application) {
        // Inspection follows the debug flag, so release builds keep it off.
        WebView.setWebContentsDebuggingEnabled(ApiConfig.getInstance().isDebug)
        FusionEngine.init(app, FusionEngine.Config())
        // Runs after the engine is initialised; the web control switch decides whether anything is
        // warmed.
        FusionWebViewPool.preInitWebView(WebOptApollo.getWebControl())
        // Set last, so it is non-null only once the engine and pool steps have run.
        webServiceConfig = HybridInitConfig()
    }

    /** The listen mode, as the mode settings hold it. */
    class BizModeSettingService : WebServiceInitConfig.ModeSettingService {
        override fun isModeActive(): Boolean = ModeSettings.getInstance().isModeActive
    }

    /** The online state, as the car status holds it. */
    class BizOnlineService : WebServiceInitConfig.OnlineService {
        override fun isOnline(): Boolean = CarStatusApi.getInstance().isOnline
    }
}
