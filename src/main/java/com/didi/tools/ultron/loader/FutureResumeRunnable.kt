/*
 * Bridges a ListenableFuture to a suspended coroutine: run reads the future with a blocking get
 * and passes on its value, failure or cancellation to the continuation.
 */
package com.didi.tools.ultron.loader

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class FutureResumeRunnable(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>
) : Runnable {
    override fun run() {
        try {
            val result = future.get()
            continuation.resume(result)
        }
        catch (throwable : Throwable) {
            // get wraps failures in an ExecutionException, so the inner cause is unwrapped when
            // there is one.
            val cause = throwable.cause ?: throwable
            if (throwable is CancellationException) {
                continuation.cancel(cause)
            } else {
                continuation.resumeWithException(cause)
            }
        }
    }
}
