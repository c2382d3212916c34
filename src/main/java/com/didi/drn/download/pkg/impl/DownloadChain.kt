/*
 * Downloads a bundle archive into a temp folder under the bundle root, then passes the request to
 * the next chain link. Before the handoff it records the bundle root, temp path, file name and
 * extension on the request. The directory named by the request's bundleDirName is deleted on both
 * the success and failure paths.
 */
package com.didi.drn.download.pkg.impl

import android.content.Context
import android.os.SystemClock
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.FileDownloader
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.DownloadLogger
import com.didi.drn.download.pkg.utils.trackBundleManagerDownload
import com.didi.drn.download.pkg.utils.uniqueTag
import java.io.File

/**
 * DES :下载具体实现
 * 先从服务器下载zip，下载成功后交给下一个链处理；
 */
class DownloadChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult { // 1、参数校验
        // An empty bundleName, downloadUrl or md5 returns MissParams before any disk access. The
        // version is not checked.
        if (chainRequest.params.bundleName.isEmpty() || chainRequest.params.downloadUrl.isEmpty() || chainRequest.params.md5.isEmpty()) {
            return getChainResult {
                setState(BundleDownloadState.MissParams.create())
                setMessage("bundleName，downloadUrl，md5等参数缺失")
            }
        } // 2、请求下载
        // 获取到下载的根目录
        // 创建保存下载文件的 目标文件夹路径
        // 准备从服务器下载zip包
        // 包名@版本号_唯一标识.后缀
        chainRequest.context?.let { context ->
            val destinationPath = BundleDownloadManager.getDRNBundlesPath(context) + "/temp"
            // 创建目标文件夹
            val destinationFilePath = File(destinationPath)
            // mkdirs also creates missing parent folders. Its boolean result is ignored, so a
            // failed creation only shows up when the download fails.
            if (!destinationFilePath.exists()) {
                destinationFilePath.mkdirs()
            }
            // 获取zip后缀
            val extensionFromUrl = FileUtils.getFileExtensionFromUrl(chainRequest.params.downloadUrl)
            DownloadLogger.debug("suffixName = $extensionFromUrl")
            // zip文件名称
            val zipFileName = chainRequest.params.bundleName + "@" + chainRequest.params.version + "_" + uniqueTag() + "." + extensionFromUrl
            // 发起请求下载
            val startTime = SystemClock.uptimeMillis()
            val downloadFile = FileDownloader.downloadFile(chainRequest.params.downloadUrl, destinationPath, zipFileName)
            trackBundleManagerDownload(downloadFile, startTime)
            DownloadLogger.debug("downloadFile = $downloadFile, url = ${chainRequest.params.downloadUrl}")
            // These fields are set whether or not the download succeeded, so later links and
            // deleteFile see them.
            chainRequest.bundlesPath = BundleDownloadManager.getDRNBundlesPath(context)
            chainRequest.destinationPath = destinationPath
            chainRequest.zipFileName = zipFileName
            chainRequest.suffixName = extensionFromUrl
            // A successful download with a null nextChain still falls through and reports
            // DownloadFailed.
            if (downloadFile) {
                // 如果下载ok，交给下一个链处理
                nextChain?.let {
                    val bundleDownloadResult = it.handle(chainRequest)
                    // Cleanup runs after the next link finishes and before its result is returned.
                    deleteFile(chainRequest)
                    return bundleDownloadResult
                }
            }
        }
        // This is reached when the context is null, the download fails, or no next link exists.
        deleteFile(chainRequest)
        DownloadLogger.error("DownloadError, 下载失败, url = ${chainRequest.params.downloadUrl}")
        return getChainResult {
            setState(BundleDownloadState.DownloadFailed.create())
            setMessage("下载失败, url = ${chainRequest.params.downloadUrl}")
        }
    }

    /**
     * The path is built from bundlesPath and bundleDirName. This class assigns bundlesPath but
     * never bundleDirName.
     */
    private fun deleteFile(chainRequest: ChainRequest) {
        FileUtils.deleteFile(chainRequest.bundlesPath + "/" + chainRequest.bundleDirName)
    }
}
