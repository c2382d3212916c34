/*
 * Marks a result as PartDownloadFailed with a message built from the response's bundle name;
 * unlike the success case, it leaves the bundle list untouched.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.model.DownloadResponse

internal class PartDownloadFailedLambda(
    private val response: DownloadResponse
) : (DRNBundleResult) -> Unit {
    override fun invoke(p1: DRNBundleResult) {
        reportPartFailed(p1)
    }

    fun reportPartFailed(result: DRNBundleResult) {
        result.status = GetBundleStatus.PartDownloadFailed.status
        result.message = response.bundleName + ", 部分bundle都下载失败"
    }
}
