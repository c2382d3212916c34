/*
 * Unzips a downloaded bundle archive into a per-version bundle directory as one step of a download
 * chain. It then hands the same request to the next step, or ends the chain. A failed unzip stops
 * the chain with an UnzipFailed result, and later steps are skipped.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.Loggers

/**
 * 用于解压 bundle zip 包
 */
class UnzipChain : AbsDownloadChain() {
  /**
   * Expects the archive to already exist at zipDir/zipFileName; for example, bundle "home" version
   * "1.2" unpacks into bundlesPath/home/1.2/.
   */
  override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
    val bundleName = chainRequest.bundle.name

    // 解压路径
    val unzipPath = "${chainRequest.bundlesPath}/$bundleName/${chainRequest.bundle.version}/"
    val aesZipFilePath = "${chainRequest.zipDir}/${chainRequest.zipFileName}"
    Loggers.DownloadLogger.info("aesZipFilePath = $aesZipFilePath")

    //开始进入解压流程
    val isUnzipSuccess = FileUtils.unzipFile(aesZipFilePath, unzipPath)
    Loggers.DownloadLogger.info("isUnzipSuccess = $isUnzipSuccess, bundleName = $bundleName")

    return if (!isUnzipSuccess) {
      //解压失败
      Loggers.DownloadLogger.error("解压失败，bundleName = $bundleName, url = ${chainRequest.bundle.url}")
      getChainResult {
        state = BundleDownloadState.UnzipFailed.code
        message = "zip解压失败, bundleName = $bundleName, url = ${chainRequest.bundle.url}"
      }
    } else {
      // 解压成功，接着进入下一个责任链；没有下一个时直接返回成功
      val nextChain = getNext()
      // A null getNext() means this is the last step, so a Success result is built here; otherwise
      // the next step's result is returned as is.
      nextChain?.handle(chainRequest) ?: getChainResult {
        state = BundleDownloadState.Success.code
        message = "bundle下载并解压成功, bundleName = $bundleName, url = ${chainRequest.bundle.url}"
      }
    }
  }
}
