/*
 * Keeps one app-wide context and parameter set, and passes bundle requests to a new
 * BundleRequester on each call. Call init first, because both fields are lateinit and reading them
 * before init throws.
 */
package com.draberio.bundle.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.core.AssetBundleProcessor
import com.draberio.bundle.manager.core.BatchProcessor
import com.draberio.bundle.manager.core.BundleCleaner
import com.draberio.bundle.manager.core.BundleRequester
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.lifecycle.BundleLifecycleObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DRNBundleManager {

    /**
     * Only init sets this, and internal visibility lets other classes in the module read it.
     */
    internal lateinit var context: Context
    internal lateinit var commonParams: IBundleSDKParams

    //请求基础bundle
    fun getBaseBundle(callback: (DRNBundleResult) -> Unit) {
        BundleRequester().getBaseBundle(callback)
    }

    //请求对应的bundle
    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) {
        BundleRequester().getBundle(bundleName, callback)
    }

    /**
     * Returns as soon as the coroutine is launched, so cleaning, asset handling and polling run
     * later, one after another in that order.
     */
    fun init(context: Context, bundleSDKParams: IBundleSDKParams) {
        this.context = context
        this.commonParams = bundleSDKParams
        val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(BundleLifecycleObserver())
        // GlobalScope belongs to no screen, so closing a screen does not cancel this work.
        GlobalScope.launch {
            // 清理下载路径
            BundleCleaner.clean()
            // 处理Asset中的bundle
            AssetBundleProcessor().handle()
            //启动轮询兜底
            BatchProcessor.polling()
        }
    }

    /**
     * Uses the context passed in here, not the stored field.
     */
    fun getBundlesPath(context: Context): String {
        return BundleDownloadManager.getDRNBundlesPath(context)
    }
}
