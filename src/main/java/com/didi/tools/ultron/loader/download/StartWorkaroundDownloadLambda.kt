package com.didi.tools.ultron.loader.download

import com.logging.sdk.core.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartWorkaroundDownloadLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.getInstance().log(WorkManagerWorkaround.TAG, "Start workaround download")
        // The loop never exits on its own; it ends only when receive throws, on cancellation or a
        // closed channel.
        while (true) {
            val task = WorkManagerWorkaround.pendingTaskQueue.receive()
            // Process the task on the dispatcher and wait for it before taking the next one;
            // a failed task is kept for a later retry
            withContext(Dispatchers.IO) {
                val r = Downloader.sync(task)
                // Only failures are recorded; a successful result is dropped.
                if (r.exceptionOrNull() != null) {
                    WorkManagerWorkaround.failedTasks.add(task)
                }
                // This value is returned from withContext but never used.
                r
            }
        }
    }
}
