package com.didi.drn

import android.app.Application
import com.didi.drn.bundle.manager.BundleSDKParamsImpl
import com.didi.drn.core.DRNInstanceManager
import com.didi.drn.core.DRNOptions
import com.didi.drn.util.Logger
import com.draberio.bundle.manager.DRNBundleManager

/**
 * Holds the Application and the options the DRN runtime started with. init sets the log and
 * starts the bundle manager (asset bundles, then batch polling) and prepares a React host for the
 * next page.
 */
object DRNApplicationHolder {
    /**
     * Set before the starts below, so getApplication already returns it while they run and isReady
     * is true.
     */
    private var application: Application? = null
    var options: DRNOptions? = null
        private set

    @JvmStatic
    fun init(application: Application, options: DRNOptions) {
        this.application = application
        this.options = options
        // The logger is set before the bundle manager and host preparation start, so anything they
        // log reaches the host's sink.
        Logger.setLogger(options.logger)
        DRNBundleManager.init(application, BundleSDKParamsImpl(options.bundleConfig))
        DRNInstanceManager.prepareReactInstanceIfNeed()
    }

    /**
     * isReady and isApplicationReady give the same answer.
     */
    @JvmStatic
    fun isReady(): Boolean = application != null

    @JvmStatic
    fun isApplicationReady(): Boolean = application != null

    @JvmStatic
    fun getApplication(): Application? = application

    @JvmStatic
    fun ensureInitialized() {
        check(application != null) { "DRNApplicationHolder.init has not been called" }
    }
}
