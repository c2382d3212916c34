package com.didi.drn.offline

import com.didi.drn.core.DRNInstanceConfig
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.core.GetBundleStatus
import com.facebook.react.bridge.UiThreadUtil

/**
 * 离线包查找：向 bundle 管理器要页面的 bundle，找到后给出指向本地文件的配置
 */
object DRNOfflineBundleProcessor {

    interface LoadDRNOfflinePkgListener {
        fun onSuccess(offlineConfig: DRNInstanceConfig)

        fun onError(errorCode: Int, errorMsg: String)
    }

    /**
     * The offline config keeps the page's module, bundle and props, with the bundle's local files
     * as its urls; a bundle that cannot be had, or has no files, is an error with the manager's
     * status and message. The listener hears on the main thread, where pages show their errors.
     */
    fun findOfflineBundle(config: DRNInstanceConfig, listener: LoadDRNOfflinePkgListener) {
        // Everything below runs on the UI thread, whatever thread the manager answers on.
        DRNBundleManager.getBundle(config.mBundleName) { result -> UiThreadUtil.runOnUiThread {
            // Entries without a path are dropped, and a missing list counts as empty.
            val files = result.bundleListResult?.files.orEmpty().mapNotNull { it.path }
            // A success status with no files is still an error, reported with the manager's status
            // and message.
            if (result.status != GetBundleStatus.Success.status || files.isEmpty()) {
                listener.onError(result.status, result.message)
                return@runOnUiThread
            }
            // Props are copied only when the page has them; otherwise the builder keeps its own
            // default.
            val offlineConfig = DRNInstanceConfig.Builder()
                .setUrls(files)
                .setModuleName(config.moduleName)
                .setBundleName(config.mBundleName)
                .setOffLineUsed(true)
                .apply { config.initialProperties?.let { setInitialProperties(it) } }
                .build()
            listener.onSuccess(offlineConfig)
        } }
    }
}
