package com.peltelin.driver.other.privacy

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.CacheFactory

/**
 * The privacy protocol: whether the driver has signed it, and the visitor WebView shown while it
 * is refused (links that are not web pages go to the system).
 */
class PrivacyProtocolManager private constructor() {

    @SuppressLint("SetJavaScriptEnabled")
    fun bindWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = PrivacyWebViewClient(webView)
    }

    /** Handles the links of the visitor pages that the WebView itself can't load. */
    class WebHandler {
        /** True when the link was handed on (not http/https), false for the WebView to load it. */
        fun handleUrl(context: Context, url: String): Boolean {
            val uri = Uri.parse(url)
            // Web links return false so the WebView loads them itself.
            if (uri.scheme == "http" || uri.scheme == "https") return false
            return try {
                // NEW_TASK is needed because the context may not be an Activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            } catch (e: ActivityNotFoundException) {
                // If no app takes the link, it is logged and left to the WebView.
                log("no page for $url")
                false
            }
        }
    }

    companion object {
        private const val TAG = "PrivacyProtocol"
        private const val STORE = "hh_privacy_protocol"
        private const val KEY_SIGNED = "signed"

        private val INSTANCE = PrivacyProtocolManager()

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        val webHandler: WebHandler by lazy(PrivacyProtocolManagerWebHandlerClosure2)

        /**
         * Counts as unsigned until true is stored.
         */
        @JvmStatic
        fun isPrivacyProtocolSigned(): Boolean = CacheFactory.getInstance().create(STORE).getBoolean(KEY_SIGNED, false)

        @JvmStatic
        fun setPrivacyProtocolSigned(signed: Boolean) = CacheFactory.getInstance().create(STORE).putBoolean(KEY_SIGNED, signed)

        @JvmStatic
        fun log(msg: String) = ApiLogger.getInstance().info(TAG, msg)
    }
}
