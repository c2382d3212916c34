/*
 * Wraps a strive-order check as a suspending function of a CoroutineScope. Invoking it starts the
 * request for oid and reports through CheckStriveOrderCallback; the scope is not used.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import kotlinx.coroutines.CoroutineScope

internal class CheckStriveOrderLambda(
    private val oid: String,
    private val checkResultBlock: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SFCHomeApi.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
    }
}
