/*
 * Runs bundle work on the IO dispatcher in GlobalScope and returns a Deferred that the caller
 * awaits for the BundleDownloadResult. Each entry point builds a new handler chain through
 * DownloadChainBuilder, fills a fresh DownloadRequest, and passes it to the chain's handle call.
 * The two paths differ only in which handlers are added and which request fields are set. No state
 * is kept between calls.
 */
package com.didi.drn.download.pkg

import android.content.Context
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.DownloadModel
import com.didi.drn.download.pkg.model.DownloadRequest
import com.didi.drn.download.pkg.base.DownloadChainBuilder
import com.didi.drn.download.pkg.impl.AssetFileDecryptChain
import com.didi.drn.download.pkg.impl.CheckMD5Chain
import com.didi.drn.download.pkg.impl.DownloadChain
import com.didi.drn.download.pkg.impl.UnzipChain
import com.didi.drn.download.pkg.impl.UnzipFileChain
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.exceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object BundleDownloadManager {

    /**
     * Delegates to FileUtils and adds no logic of its own.
     */
    fun getDRNBundlesPath(context: Context): String {
        return FileUtils.getDRNBundlesPath(context)
    }

    fun handleAssetBundle(
        context: Context,
        assetBundleModel: AssetBundleModel
    ): Deferred<BundleDownloadResult> =
        GlobalScope.async(Dispatchers.IO + exceptionHandler) {
            // Only two handlers are added here, compared with four in download, and they are added
            // in this order.
            val downloadChain = DownloadChainBuilder()
                .addChain(AssetFileDecryptChain())
                .addChain(UnzipFileChain())
                .build()

            // Sets isAsset and bundleName, which download leaves at DownloadRequest's defaults,
            // and copies url, version and md5 from the asset model into a new DownloadModel.
            downloadChain.handle(DownloadRequest().apply {
                this.context = context
                this.isAsset = true
                this.bundleName = assetBundleModel.bundleName
                this.downloadModel = DownloadModel().apply {
                    this.url = assetBundleModel.url
                    this.version = assetBundleModel.version
                    this.md5 = assetBundleModel.md5
                }
            })
        }

    /**
     * 下载bundle包
     */
    fun download(
        context: Context,
        downloadModel: DownloadModel
    ): Deferred<BundleDownloadResult> {
        // The coroutine runs in GlobalScope, so it is not tied to the caller's lifecycle;
        // cancelling the returned Deferred is how to stop it.
        return GlobalScope.async(Dispatchers.IO + exceptionHandler) {
            val downloadChain = DownloadChainBuilder()
                .addChain(DownloadChain())
                .addChain(CheckMD5Chain())
                .addChain(UnzipChain())
                .addChain(UnzipFileChain())
                .build()

            // Only context and downloadModel are set, and the caller's DownloadModel object is
            // passed by reference rather than rebuilt.
            downloadChain.handle(DownloadRequest().apply {
                this.context = context
                this.downloadModel = downloadModel
            })
        }
    }
}
