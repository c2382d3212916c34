/*
 * Takes every task from the shared failed-task list and retries each one on the IO dispatcher, one
 * after another.
 */
package com.didi.tools.ultron.loader.download

import com.logging.sdk.core.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RetryFailedTasksLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.getInstance().log(WorkManagerWorkaround.TAG, "Retry failed tasks")
        // Copying before clearing lets the loop walk a snapshot, so tasks added to failedTasks
        // during the retries do not change the list being iterated.
        val copyTasks = ArrayList(WorkManagerWorkaround.failedTasks)
        WorkManagerWorkaround.failedTasks.clear()
        for (task in copyTasks) {
            // withContext suspends until each retry returns, so retries run one at a time in list
            // order.
            withContext(Dispatchers.IO, RetryTaskDownloadLambda(task))
        }
    }
}
