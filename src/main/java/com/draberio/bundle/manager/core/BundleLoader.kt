/*
 * Each load runs in a GlobalScope coroutine on Dispatchers.IO. It queries and downloads a single
 * bundle, then queries and downloads, one after another, the sub-modules named in the downloaded
 * meta.json that have no local meta.json. The callback reaches loadBundleInternal and
 * loadDependencies as a WeakReference, so once it is collected the result is dropped.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.utils.exceptionHandler
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.bootstrap.Logger2
import com.draberio.bundle.manager.bootstrap.result
import com.draberio.bundle.manager.bootstrap.transToDownloadModel
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.model.DownloadResponse
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.repo.BundleRepo
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Brings a bundle and its sub-modules onto the device, asking the server for what is missing. */
object BundleLoader {

    /**
     * Returns at once; failures the coroutine does not catch go to exceptionHandler.
     */
    fun load(bundleName: String, version: String, needCheckUpdate: Boolean, callback: (DRNBundleResult) -> Unit) {
        GlobalScope.launch(Dispatchers.IO + exceptionHandler,
            block = LoadBundleCoroutine(callback, bundleName, version, needCheckUpdate))
    }

    /** Sub-modules of the meta that are not on the device: name to version. */
    fun getUnLoadDependencyMap(meta: DrnBundleMeta): Map<String, String> =
        meta.subModules.filter { !BundleCleaner.isBundleExists(it.name, it.version) }
            .associate { it.name to it.version }

    /** Queries one bundle and downloads it; its name and version when it is on the device afterwards. */
    private suspend fun fetch(bundleName: String, version: String, onQueryFailed: (DRNBundleResult.() -> Unit)?): Pair<String, String>? {
        // A request that fails outright counts as a query with no answer.
        val response = try {
            BundleRepo().requestSingleBundle(bundleName, version)
        } catch (e: Exception) {
            Logger2.e("requestSingleBundle $bundleName, e = $e")
            null
        }
        val bundle = response?.data
        // A null response, a nonzero code or missing data all end here, and onQueryFailed gets a
        // result built from the response, which may be null.
        if (response?.code != 0 || bundle == null) {
            onQueryFailed?.invoke(DRNBundleResult().apply(SingleQueryFailedLambda(response)))
            return null
        }
        val result = BundleDownloadManager.download(DRNBundleManager.context, bundle.transToDownloadModel()).await()
        Logger2.log("download ${bundle.name}@${bundle.version}: $result")
        // Only the Success state counts. The pair is the server's name and version, which the meta
        // path below uses instead of the requested ones.
        return if (result.state == BundleDownloadState.Success.value) bundle.name to bundle.version else null
    }

    suspend fun loadBundleInternal(bundleName: String, version: String, weakCallback: WeakReference<(DRNBundleResult) -> Unit>) {
        var queryFailed: DRNBundleResult? = null
        // The lambda only records a failed query, so the callback is checked for null before
        // anything is reported.
        val got = fetch(bundleName, version) { queryFailed = this }
        val callback = weakCallback.get() ?: return
        // A failed query reports its own result and never reaches the download-failed message.
        queryFailed?.let { return callback(it) }
        if (got == null) {
            callback.result {
                status = GetBundleStatus.DownloadFailed.status
                message = "$bundleName, bundle下载失败"
            }
            return
        }
        val meta = MetaParser.convertMetaJsonToBean(
            BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context) + "/${got.first}/${got.second}/meta.json")
        if (meta == null) return callback.result(MetaFailedLambda)
        // Sub-modules already on the device are skipped; with none missing, the load succeeds at
        // once.
        val missing = getUnLoadDependencyMap(meta)
        if (missing.isEmpty()) callback.result(DownloadSuccessLambda(DownloadResponse(got.first, got.second)))
        else loadDependencies(got.first, got.second, weakCallback, missing)
    }

    suspend fun loadDependencies(bundleName: String, version: String, weakCallback: WeakReference<(DRNBundleResult) -> Unit>, dependencies: Map<String, String>) {
        // map fetches every dependency in turn before all looks at the results, so one failure
        // does not stop the rest. A sub-module's failed query is not reported separately.
        val allLoaded = dependencies.map { (name, v) -> fetch(name, v, null) != null }.all { it }
        val response = DownloadResponse(bundleName, version)
        weakCallback.get()?.result(if (allLoaded) DownloadSuccessLambda(response) else PartDownloadFailedLambda(response))
    }
}
