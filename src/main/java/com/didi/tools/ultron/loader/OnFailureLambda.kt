/*
 * Invoking it in a coroutine scope passes the stored throwable to callback.onFailure.
 */
package com.didi.tools.ultron.loader

import kotlinx.coroutines.CoroutineScope

class OnFailureLambda(
    private val callback: Callback2,
    private val throwable: Throwable
) {
    suspend fun CoroutineScope.invoke() {
        callback.onFailure(throwable)
    }
}
