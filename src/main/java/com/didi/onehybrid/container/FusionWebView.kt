/*
 * WebView that records the name of every JavaScript interface it adds so that
 * hundredfiftyeightkjmgek can remove them all at once, and creates its single JavascriptBridge
 * lazily on the first getJavascriptBridge call.
 */
package com.didi.onehybrid.container

import android.content.Context
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.jsbridge.JavascriptBridge

/**
 * 业务页面使用的 WebView：可挂 JS 对象，销毁时一并移除
 */
open class FusionWebView(context: Context) : FusionBaseWebView(context) {

    /**
     * A set, so a name added twice is recorded and removed once.
     */
    private val jsObjects = mutableSetOf<String>()
    private val bridge by lazy { JavascriptBridge(this) }

    fun getJavascriptBridge(): JavascriptBridge = bridge

    override fun addJavascriptInterface(obj: Any, name: String) {
        super.addJavascriptInterface(obj, name)
        jsObjects += name
    }

    /** 移除挂在页面上的 JS 对象 */
    fun hundredfiftyeightkjmgek() {
        jsObjects.forEach { removeJavascriptInterface(it) }
        jsObjects.clear()
    }
}
