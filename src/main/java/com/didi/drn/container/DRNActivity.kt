/*
 * Hosts a DRN page in a plain Activity whose only layout is a FrameLayout root. onCreate reads the
 * config and business delegate from intent extras, keeping the built-in defaults when an extra is
 * absent or of another type, then hands itself to DRNInstance.load as both context and DRNView.
 * Through the DRNView methods, the loader and others can reach the root, swap in the real
 * ReactHost, read or set the container state, and fetch page info. Load success and failure come
 * back through the LoadCallback, and each lifecycle step is forwarded to whichever delegate is
 * current.
 */
package com.didi.drn.container

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.drn.DRNInstance
import com.didi.drn.R
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.core.container.DRNContainer
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.exception.DRNExceptionInfo
import com.didi.drn.exception.ExceptionDistributionCenter
import com.didi.drn.router.adapter.Const
import com.didi.drn.util.Logger
import com.facebook.drn.api.ErrorViewDelegate
import com.facebook.react.ReactHost
import org.json.JSONObject

/**
 * The DRN page: reads its config and business delegate from the launch and has [DRNInstance] load
 * it (its offline bundle, a React host, the surface); a bundle that cannot be had goes to the
 * exception interceptors as a fatal network error. The delegate hears the load result and the
 * page's lifecycle.
 */
open class DRNActivity : Activity(), DRNView {
    /**
     * Every field starts with a usable default, such as the DEFAULT config, a no-op delegate and
     * an empty ReactHost, so DRNView calls made before the extras are read or a host is attached
     * need no null checks.
     */
    private var config: DRNInstanceConfig = DRNInstanceConfig.DEFAULT
    private var delegate: DRNBusinessDelegate = object : DRNBusinessDelegate {}
    private var containerState = DRNContainer.CONTAINER_STATE_NORMAL
    private var reactHost: ReactHost = object : ReactHost {}
    private lateinit var root: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root gets a fixed id so it can be found by id; showErrorView clears and refills this
        // same view.
        root = FrameLayout(this).apply { id = R.id.drn_page_root }
        setContentView(root)
        (intent.getSerializableExtra(Const.DRN_INSTANCE_CONFIG) as? DRNInstanceConfig)?.let { config = it }
        (intent.getSerializableExtra(Const.DRN_CONTAINER_DELEGATE) as? DRNBusinessDelegate)?.let { delegate = it }
        // The extras are read first, so the delegate receives the launched config rather than
        // DEFAULT, and it receives it before loading starts.
        delegate.onContainerParams(ContainerParams(config))
        DRNInstance.instance.load(this, config, this, object : DRNInstance.LoadCallback {
            override fun onSuccess() {
                onRenderSuccess()
                // onRenderSuccess runs before the delegate hears the success; the URL reported is
                // the first entry of config.url.
                delegate.onLoadResult(LoadResult().setSuccess(true).setUrl(config.url.first()))
            }

            override fun onError(errorCode: Int) {
                // Every failure is logged, including -400, even though only the other codes are
                // sent on below.
                Logger.log("DRNActivity", "bundle ${config.mBundleName}: load failed ($errorCode)")
                // A missing bundle (-400) has gone through the error chain already; a missing host goes there too.
                if (errorCode != -400) ExceptionDistributionCenter.handleException(DRNExceptionInfo(
                    Exception("no ReactHost ($errorCode)"), this@DRNActivity, JSONObject().put("isFatal", true)))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause(this)
    }

    override fun onDestroy() {
        // The delegate is told before super.onDestroy, while the activity is still in a usable
        // state.
        delegate.onDestroy(this)
        super.onDestroy()
    }

    override fun getReactHost(): ReactHost = reactHost

    override fun attachReactNative(reactHost: ReactHost) {
        this.reactHost = reactHost
    }

    override fun getDelegate(): DRNBusinessDelegate = delegate

    override fun setDelegate(delegate: DRNBusinessDelegate?) {
        // A null delegate is ignored and the current one is kept.
        delegate?.let { this.delegate = it }
    }

    override fun getContainerState(): Int = containerState

    /**
     * The value is stored as given, so the caller chooses which container state code it means.
     */
    override fun setContainerState(error: Int) {
        containerState = error
    }

    override fun getCurrentContext(): Context = this

    override fun getContentView(): ViewGroup = root

    override fun fetchArguments(instanceInfo: DRNInstanceInfo?, options: JSONObject?) {
        // Only the module name is added, and only when options is non-null; instanceInfo is not
        // read.
        options?.put("moduleName", config.moduleName)
    }

    override fun acquirePageInfo(): JSONObject = JSONObject()
        .put("url", config.url.first())
        .put("moduleName", config.moduleName)
        .put("businessVersion", config.businessVersion)

    override fun showErrorView(delegate: ErrorViewDelegate) {
        // Everything in the root is removed first, the rendered surface included, so the error
        // view is left as the only child.
        root.removeAllViews()
        root.addView(delegate.createErrorView(this))
    }
}
