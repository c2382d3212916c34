/*
 * Waits on WorkManager's work-info LiveData for one unique work name, taken from
 * SoInstaller.workManager, and completes with success(true) or an exception. The observer is
 * registered with observeForever, so no lifecycle owner is involved. It stays attached until it
 * removes itself on a finished state or a missing info.
 */
package com.didi.tools.ultron.loader

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Suspends until the unique work has succeeded or failed.
internal class AwaitUniqueWorkLambda(private val uniqueWorkName: String) : suspend (CoroutineScope) -> Result<Boolean> {
    override suspend fun invoke(p1: CoroutineScope): Result<Boolean> {
        return suspendCancellableCoroutine {
            // The result is delivered through an observer on this work-info stream, not polled.
            val downloadInfo = SoInstaller.workManager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
            // LiveData requires observeForever to be called on the main thread, so invoke must run
            // there.
            downloadInfo.observeForever(object : Observer<List<WorkInfo>> {
                override fun onChanged(workInfos: List<WorkInfo>) {
                    val observer = this
                    // Only the first entry of the list is looked at; any further work infos under
                    // the name are ignored.
                    with(workInfos.firstOrNull()) {
                        when {
                            this != null -> {
                                // Enqueued, blocked and running states resume nothing and wait for
                                // the next change.
                                if (this@with.state == WorkInfo.State.SUCCEEDED) {
                                    it.resume(Result.success(true))
                                }
                                if (this@with.state == WorkInfo.State.FAILED || this@with.state == WorkInfo.State.CANCELLED) {
                                    // The failure message carries the "err" string reported by the
                                    // work, which may be null.
                                    val err = this@with.outputData.getString("err")
                                    // For example, an err of "timeout" gives "Download err
                                    // timeout", and a missing one gives "Download err null".
                                    it.resumeWithException(RuntimeException("Download err $err"))
                                }
                                // Any finished state, including cancelled, detaches the observer
                                // so later updates never resume the continuation a second time.
                                if (this@with.state.isFinished) {
                                    downloadInfo.removeObserver(observer)
                                }
                            }
                            else -> {
                                // With no work info present, the observer is detached before
                                // failing so the caller does not wait forever.
                                downloadInfo.removeObserver(observer)
                                it.resumeWithException(RuntimeException("Download err: can't find workInfo"))
                            }
                        }
                    }
                }
            })
        }
    }
}
