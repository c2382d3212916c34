/*
 * Fills a result with Success status, a message naming the response's bundle, and the bundle list
 * read back from that bundle's metadata for the response's name and version.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.model.DownloadResponse

internal class DownloadSuccessLambda(
    private val response: DownloadResponse
) : (DRNBundleResult) -> Unit {
    override fun invoke(p1: DRNBundleResult) {
        reportAllSuccess(p1)
    }

    fun reportAllSuccess(result: DRNBundleResult) {
        result.status = GetBundleStatus.Success.status
        result.message = response.bundleName + ", 所有bundle都下载成功"
        result.bundleListResult = MetaParser.getBundleListResult(response.bundleName, response.bundleVersion)
    }
}
