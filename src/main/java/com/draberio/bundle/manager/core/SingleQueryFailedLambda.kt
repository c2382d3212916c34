/*
 * Marks a result as SingleQueryApiFailed, with a message that ends in the query response's own
 * message.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.repo.SingleQueryResponse

internal class SingleQueryFailedLambda(
    private val response: SingleQueryResponse?
) : (DRNBundleResult) -> Unit {
    override fun invoke(p1: DRNBundleResult) {
        reportSingleQueryFailed(p1)
    }

    fun reportSingleQueryFailed(result: DRNBundleResult) {
        result.status = GetBundleStatus.SingleQueryApiFailed.status
        // A null response still yields a message, because Kotlin string concatenation turns the
        // null into the text "null".
        result.message = "单个查询接口失败，" + response?.message
    }
}
