/*
 * Answers one bundle request inside a coroutine, reporting through a weakly held callback. A
 * bundle absent locally goes whole to BundleLoader; otherwise its meta.json, found under the
 * bundle's directory and version, is parsed, and a parse failure is reported as MetaFailed. With
 * every dependency loaded it reports local success at once, else it hands the missing dependencies
 * to BundleLoader.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.bootstrap.result
import com.draberio.bundle.manager.model.DRNBundleResult
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

internal class LoadBundleCoroutine(
    private val callback: DRNBundleResult.() -> Unit,
    private val bundleName: String,
    private val version: String,
    private val needCheckUpdate: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Held weakly, so once the callback is collected, get() returns null and each later result
        // is dropped.
        val weakCallback = WeakReference(callback)

        //本地没有该bundle
        if (!BundleCleaner.isBundleLocal(bundleName)) {
            BundleLoader.loadBundleInternal(bundleName, "", weakCallback)

            return
        }

        // An empty version means the version already stored locally is used instead.
        val realVersion = version.ifEmpty {
            BundleCleaner.getLocalVersion(bundleName)
        }
        val metaFilePath = BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context) + "/" + bundleName + "/" + realVersion + "/meta.json"

        val mainBundleMeta = MetaParser.convertMetaJsonToBean(metaFilePath)
        if (mainBundleMeta == null) {
            //meta.json解析失败, 回传MetaFailed
            weakCallback.get()?.result(MetaFailedLambda)

            return
        }

        val unLoadBundleDependencyMap = BundleLoader.getUnLoadDependencyMap(mainBundleMeta)
        if (unLoadBundleDependencyMap.isEmpty()) {
            //unLoadBundleDependencyMap <= 0 无需从网络下载数据, 直接返回成功

            weakCallback.get()?.result {
                status = GetBundleStatus.Success.status
                message = "获取本地bundle包"
                bundleListResult = MetaParser.getBundleListResult(bundleName, realVersion)
            }

            // The update check starts only after local success has been reported.
            if (needCheckUpdate) {
                DRNUpdater.checkUpdateSingleBundle(bundleName)
            }

            return
        }

        BundleLoader.loadDependencies(bundleName, realVersion, weakCallback, unLoadBundleDependencyMap)
    }
}
