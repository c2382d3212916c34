/*
 * Compares the MD5 of the zip named by the request against the expected value in the bundle info.
 * Only a match lets the request continue down the chain. A mismatch returns an MD5CheckFailed
 * result that carries the download URL.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.DownloadLogger

class CheckMD5Chain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val isCheckMD5Success = FileUtils.checkFileMD5(
            chainRequest.filePath, chainRequest.zipName, chainRequest.bundleInfo.md5
        );
        DownloadLogger.log("isCheckMD5Success = $isCheckMD5Success, url = ${chainRequest.bundleInfo.url}")

        if (isCheckMD5Success) {
            // The next handler's result is returned as is, so its own failures pass through
            // unchanged.
            this.nextChain?.let { return it.handle(chainRequest) }
        }
        return getChainResult {
            setState(BundleDownloadState.MD5CheckFailed.value())
            setMessage("MD5验证失败, url = ${chainRequest.bundleInfo.url}")
        }
    }
}
