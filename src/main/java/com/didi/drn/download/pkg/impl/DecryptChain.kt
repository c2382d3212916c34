/*
 * Decrypts the downloaded file into an aes_-prefixed sibling file. It then passes the request, now
 * carrying the new file name, down the chain. Once the later links finish, it removes the
 * decrypted copy.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.utils.AssetZipUtil
import com.didi.drn.download.pkg.utils.DownloadLogger
import com.didi.drn.download.pkg.utils.FileUtils
import java.io.File

class DecryptChain: AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val file = File("${chainRequest.dirPath}/${chainRequest.fileName}")
        // For example, fileName a.zip gives aes_a.zip in the same dirPath.
        val outputZipPathName = "aes_${chainRequest.fileName}"
        val outZipPath = "${chainRequest.dirPath}/${outputZipPathName}"
        val outZipFile = File(outZipPath);
        val success = AssetZipUtil.decryptFile(file, outZipFile)
        DownloadLogger.log("aes解密 $success, url = ${chainRequest.downloadInfo.url}")
        if (success) {

            // Later links read fileName, so they work on the decrypted copy, and the change stays
            // on the shared request.
            chainRequest.fileName = outputZipPathName

            val nextChainSafe = nextChain
            if(nextChainSafe != null) {
                val result = nextChainSafe.handle(chainRequest)
                // the decrypted file is only needed by the following chains
                FileUtils.delete(outZipPath)
                return result
            }
        }


        // Reached when decryption fails or when there is no next link, and both cases report
        // DecryptFailed; when there is no next link, the decrypted file stays on disk.
        return getChainResult {
            state = BundleDownloadState.DecryptFailed.state()
            message = "解密失败， downloadURL=${chainRequest.downloadInfo.url}"
        }
    }
}
