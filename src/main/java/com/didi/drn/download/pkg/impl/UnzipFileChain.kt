/*
 * This chain link unzips decrypted asset bundles into the bundle's versioned folder, then passes
 * the request to the next link. Downloaded bundles skip the unzip and go straight on. With no next
 * link, the chain ends here with a Success result.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLogger
import com.didi.drn.download.pkg.utils.FileUtils

/**
 * Last link: an asset bundle, decrypted into unzipDir, is unzipped here into
 * bundlesRoot/name/version/; a downloaded bundle was unzipped by [UnzipChain] already.
 */
class UnzipFileChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        if (chainRequest.isAsset) {
            val context = chainRequest.context
            val target = context?.let {
                FileUtils.getDRNBundlesPath(it) + "/" + chainRequest.bundleDirName + "/"
            }
            // The unzip runs only when there is a context. A null context counts as failure and
            // yields UnzipFailed. For bundle home at version 1.2 the target is the bundles root
            // plus /home/1.2/.
            val ok = target != null &&
                FileUtils.unzipFile(chainRequest.unzipDir + chainRequest.zipName, target)
            DownloadLogger.log("asset unzip $ok, bundleName = ${chainRequest.bundleName}")
            if (!ok) {
                return getChainResult {
                    state = BundleDownloadState.UnzipFailed.code
                    message = "asset zip解压失败, zipName = ${chainRequest.zipName}"
                }
            }
        }
        return nextChain?.handle(chainRequest) ?: getChainResult {
            state = BundleDownloadState.Success.code
            message = "bundle解压成功, bundleName = ${chainRequest.bundleName}"
        }
    }
}
