/*
 * Holds the URL read from a page's argument Bundle.
 */
package com.didi.sdk.foundation.hybrid.model

import android.os.Bundle

/**
 * 打开一个网页所需的参数，来自页面参数 Bundle（键 "webview_url"）
 */
class HybridModel private constructor(private val url: String?) {

    fun getUrl(): String? = url

    class Builder @JvmOverloads constructor(private val args: Bundle? = null) {
        /**
         * A missing Bundle or key gives a null URL; the private constructor means instances come
         * only from this Builder.
         */
        fun build() = HybridModel(args?.getString(KEY_URL))
    }

    companion object {
        const val KEY_URL = "webview_url"
    }
}
