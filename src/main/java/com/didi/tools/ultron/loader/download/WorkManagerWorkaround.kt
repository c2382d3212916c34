/*
 * Holds a process-wide switch and queues for download requests, driven by network-state callbacks.
 * init must run first: it sets the lateinit WorkManager and check URL and registers this object as
 * a listener. Each non-null state then starts a GlobalScope coroutine. Requests enter
 * pendingTaskQueue through downloadIfNeed, and clearing the switch retries failed tasks.
 */
package com.didi.tools.ultron.loader.download

import android.content.Context
import androidx.work.WorkManager
import com.common.log.util.TagHelper
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object WorkManagerWorkaround : NetworkStateTracker.StateListener<NetworkStateTracker.NetworkState> {

    private lateinit var workManager: WorkManager
    internal var useWorkaround = false
    internal lateinit var networkCheckUrl: String
    /**
     * A capacity of Int.MAX_VALUE equals Channel.UNLIMITED, so send in downloadIfNeed never
     * suspends.
     */
    internal val pendingTaskQueue = Channel<Downloader.DownloadRequest>(Int.MAX_VALUE)
    /**
     * The synchronized wrapper lets coroutines on different threads share the list without their
     * own locking.
     */
    internal val failedTasks = Collections.synchronizedList(mutableListOf<Downloader.DownloadRequest>())
    internal val TAG = TagHelper.makeTag("WorkManagerWorkaround")

    internal fun init(context: Context, workManager: WorkManager, networkCheckUrl: String) {
        this.workManager = workManager
        this.networkCheckUrl = networkCheckUrl
        // If creating the tracker or registering throws, the exception is dropped and no callbacks
        // arrive, though both fields are already set.
        try {
            NetworkStateTracker(context).addListener(this)
        } catch (e: Exception) {
        }
    }

    override fun onStateChanged(state: NetworkStateTracker.NetworkState?) {
        if (state == null) return
        GlobalScope.launch(block = NetworkStateChangeLambda(state))
    }

    /*
    * 重试失败任务
    * */
    internal fun retryFailedTasks(): Job = GlobalScope.launch(block = RetryFailedTasksLambda())

    /**
     * The network validates again: WorkManager's own constraint works, so the direct downloads stop
     * being needed and what failed on them is tried once more.
     */
    internal fun clearWorkaroundState() {
        useWorkaround = false
        retryFailedTasks()
    }

    internal fun startWorkaroundDownload(): Job = GlobalScope.launch(block = StartWorkaroundDownloadLambda())

    /**
     * One coroutine sends the requests in list order. An empty list launches a job that does
     * nothing.
     */
    fun downloadIfNeed(tasks: List<Downloader.DownloadRequest>) = GlobalScope.launch {
        tasks.forEach {
            pendingTaskQueue.send(it)
        }
    }

    /**
     * The check runs on the IO dispatcher, and the caller suspends until it returns.
     */
    internal suspend fun recheckNetworkValidated(): Boolean =
        withContext(Dispatchers.IO, RecheckNetworkValidatedLambda())
}
