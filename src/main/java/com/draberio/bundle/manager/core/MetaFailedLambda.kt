/*
 * A shared, stateless object that marks a result as MetaFailed with a fixed message saying
 * meta.json failed to parse.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult

internal object MetaFailedLambda : (DRNBundleResult) -> Unit {
    override fun invoke(p1: DRNBundleResult) {
        reportMetaFailed(p1)
    }

    fun reportMetaFailed(result: DRNBundleResult) {
        result.status = GetBundleStatus.MetaFailed.status
        result.message = "meta.json解析失败"
    }
}
