/*
 * The fragment builds its model from its arguments in onCreate, creates a DriverWebView bound to
 * itself once its view exists, loads the model's URL there, and destroys that web view along with
 * the view. The container getters all read the current web view, so they return null before
 * onViewCreated and after onDestroyView.
 */
package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.container.UpdateUIHandler
import com.didi.sdk.foundation.hybrid.model.HybridModel

/**
 * A fragment that shows the web page its arguments name ("webview_url"). The web view fills the
 * fragment's view, or is added to the view a subclass inflates.
 */
open class HybridFragment : Fragment(), HybridContainer {

    /**
     * Starts as a model built from no arguments, so getHybridModel has a value even before
     * onCreate replaces it.
     */
    private var model: HybridModel = HybridModel.Builder().build()
    private var webView: DriverWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = HybridModel.Builder(arguments).build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The web view gets this container before any URL loads.
        val web = DriverWebView(view.context).also { it.setHybridContext(this) }
        webView = web
        (view as? ViewGroup)?.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Nothing loads when the model has no URL.
        model.getUrl()?.let { web.loadUrl(it) }
    }

    override fun onDestroyView() {
        // Destroyed and cleared before super, so the getters below return null once the view is
        // gone.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun getHybridModel(): HybridModel = model

    override fun getWebView(): FusionWebView? = webView

    override fun getUpdateUIHandler(): UpdateUIHandler? = webView?.updateUIHandler

    override fun getExportModuleInstance(exportClass: Class<*>): Any? = webView?.getExportModuleInstance(exportClass)

    override fun onPageFinished(url: String?) {}

    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {}
}
