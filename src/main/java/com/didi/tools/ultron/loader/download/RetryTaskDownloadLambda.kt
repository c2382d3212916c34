/*
 * Runs one Downloader request as a suspending step; failures land in
 * WorkManagerWorkaround.failedTasks, which NetworkStateChangeLambda retries once the network
 * passes the recheck.
 */
package com.didi.tools.ultron.loader.download

import kotlinx.coroutines.CoroutineScope

internal class RetryTaskDownloadLambda(
    private val task: Downloader.DownloadRequest
) : suspend (CoroutineScope) -> Result<Boolean> {

    /**
     * Returns the download result unchanged; a failed request is only recorded in failedTasks as a
     * side effect.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> {
        return Downloader.download(task).also {
            it.exceptionOrNull()?.let {
                WorkManagerWorkaround.failedTasks.add(task)
            }
        }
    }
}
