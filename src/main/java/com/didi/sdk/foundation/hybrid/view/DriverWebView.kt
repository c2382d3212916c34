package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.didi.onehybrid.BaseHybridModule
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.container.UpdateUIHandler

/**
 * The driver app's web view: it belongs to a [HybridContext], tells a [HybridContainer] what the
 * page does (start, finish, title, errors) and keeps one instance of each bridge module the page
 * uses, made for its container.
 */
open class DriverWebView(context: Context) : FusionWebView(context) {

    private var hybridContext: HybridContext? = null
    /**
     * One instance per bridge class, cleared on destroy. This is a plain HashMap, so keep all
     * access on one thread.
     */
    private val modules = HashMap<Class<*>, Any>()

    init {
        // Page callbacks reach the container only through this client. Replacing webViewClient
        // elsewhere cuts them off.
        webViewClient = ContainerClient()
    }

    fun setHybridContext(context: HybridContext?) {
        hybridContext = context
    }

    /** The container's UI handler, when the container is one. */
    val updateUIHandler: UpdateUIHandler?
        get() = hybridContext as? UpdateUIHandler

    /** This web view's instance of a bridge module, made on first use with the container. */
    fun getExportModuleInstance(exportClass: Class<*>): Any? {
        // Before a context is set, or after destroy, there are no modules.
        val container = hybridContext ?: return null
        // Only BaseHybridModule subclasses are built; any other class gives null.
        if (!BaseHybridModule::class.java.isAssignableFrom(exportClass)) {
            return null
        }
        return modules.getOrPut(exportClass) {
            // The class needs a public constructor that takes a HybridableContainer. Reflection
            // exceptions go to the caller.
            exportClass.getConstructor(HybridableContainer::class.java).newInstance(container)
        }
    }

    override fun destroy() {
        // Dropped before super.destroy, so no module or container is held through this view
        // afterwards.
        modules.clear()
        hybridContext = null
        super.destroy()
    }

    /**
     * Null when the context is only a HybridContext, and then every callback below is skipped.
     */
    private fun container() = hybridContext as? HybridContainer

    private inner class ContainerClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            container()?.onPageStart(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            container()?.onPageFinished(url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Subresource failures are ignored; only a main-frame error reaches the container.
            // ERROR_UNKNOWN is used when there is no error object.
            if (request?.isForMainFrame == true) {
                container()?.onReceiveError(request.url?.toString(), error?.errorCode ?: ERROR_UNKNOWN, error?.description?.toString())
            }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            container()?.onReceiveHttpError(view, request, errorResponse)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            container()?.shouldOverrideUrlLoading(request?.url?.toString()) ?: false
    }
}
