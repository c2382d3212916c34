/*
 * Invoking it in a coroutine scope calls onSuccess on the stored callback.
 */
package com.didi.tools.ultron.loader

import kotlinx.coroutines.CoroutineScope

class OnSuccessLambda(
    private val callback: Callback2
) {
    suspend fun CoroutineScope.invoke() {
        callback.onSuccess()
    }
}
