/*
 * Decrypts a bundle zip shipped in the app's assets and passes the decrypted copy to the next
 * handler in the chain. On success the request's zipName, unzipDir and filePath are switched to
 * the decrypted file before the next handler runs, and the temporary output is deleted once that
 * handler returns. A null context or a failed decryption ends the chain with a DecryptFailed
 * result.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.utils.AssetZipUtil
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.DownloadLogger

/**
 * AssetBundle 资源解密
 */
class AssetFileDecryptChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        chainRequest.context?.let {
            // The prefix keeps the output name apart from the source, so bundle.zip becomes
            // aes_bundle.zip.
            val aesZipName = "aes_" + chainRequest.zipName
            val isDecryptSuccess = AssetZipUtil.decryptAssetZip(
                it,
                "DRNBundles/",
                chainRequest.zipName,
                "DRNBundles/temp/",
                aesZipName
            );
            DownloadLogger.log("asset, aes解密 $isDecryptSuccess, zipName = ${chainRequest.zipName}")
            if (isDecryptSuccess) {
                // Later handlers read these fields, so they must point at the decrypted copy
                // before the hand-off.
                chainRequest.zipName = aesZipName
                chainRequest.context?.let { context ->
                    chainRequest.unzipDir =
                        BundleDownloadManager.getDRNBundlesPath(context) + "/temp/"
                    chainRequest.filePath = BundleDownloadManager.getDRNBundlesPath(context)
                }
                this.nextChain?.let { chain ->
                    val result = chain.handle(chainRequest)
                    //删除临时文件
                    FileUtils.deleteFile(chainRequest.filePath + "/" + chainRequest.unzipDir)
                    return result
                }
            }
        }
        // Reached when the context is null or decryption fails.
        return getChainResult {
            setState(BundleDownloadState.DecryptFailed.value())
            setMessage("assetBundle 解密失败， zipName=${chainRequest.zipName}")
        }
    }
}
