package com.didi.sdk.foundation.hybrid.view

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.didi.sdk.business.view.titlebar.TitleBar
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.customer.CustomerServiceSupport
import com.didi.sdk.foundation.hybrid.view.titlebar.WebTitleLeftView
import com.didi.sdk.foundation.hybrid.view.titlebar.WebTitleRightView
import org.json.JSONObject

/**
 * A page that hosts a web view: what its web view and bridge tell it (page start/finish, errors,
 * title, size) and what it offers them (title bar, share entrance, file chooser, recorders).
 * Each member does nothing until a container gives it a body.
 */
interface HybridContainer : HybridContext {

    interface OnBackPressListener {
        fun onBackPressed(): Boolean
    }

    /**
     * These defaults let a container implement only what it supports; a null return means the
     * feature is absent.
     */
    fun getFusionTimeRecorder(): FusionTimeRecorder? = null
    fun getPageTimeRecorder(): PageTimeRecorder? = null
    fun getTitleBar(): TitleBar? = null
    fun getTitleBarLeftView(): WebTitleLeftView? = null
    fun getTitleBarRightView(): WebTitleRightView? = null
    fun getCustomerServiceSupport(): CustomerServiceSupport? = null
    fun getFileChooser(): FileChooser? = null
    fun dispose() {}
    fun updateIMCount(num: Int) {}
    fun showIMMsgView() {}
    fun setShareModule(model: HybridSpiDepsApi.HybridShareModel?) {}
    fun invokeEntrance(model: HybridSpiDepsApi.HybridShareModel?, callback: HybridSpiDepsApi.HybridShareCallback?) {}
    fun showShareEntrance() {}
    fun hideShareEntrance() {}
    fun setOnBackPressListener(onBackPressListener: OnBackPressListener?) {}
    fun confirmGoBack(args: JSONObject?) {}
    fun finish(intent: Intent?) {}
    fun setFinishAction(actionId: Int) {}
    fun setResultOk() {}
    fun handleFaceVerifySucceed() {}
    /**
     * DriverWebView calls these page callbacks, and calls onReceiveError only for the main frame.
     */
    fun onPageStart(url: String?) {}
    fun onPageFinished(url: String?) {}
    fun onReceivedTitle(title: String?) {}
    fun onReceiveError(url: String?, errorCode: Int, description: String?) {}
    fun onReceiveHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}
    /**
     * The default false lets the web view load every URL itself.
     */
    fun shouldOverrideUrlLoading(url: String?): Boolean = false

    /** The page asks (through the bridge) for its height to be [ratio] times its width. */
    fun adjustSize(ratio: Float) {}
}
