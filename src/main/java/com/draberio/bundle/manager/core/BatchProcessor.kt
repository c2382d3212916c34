/*
 * Polls a batch-update endpoint on a Timer and downloads the bundles it returns. Switching to the
 * foreground decides whether polling starts at once or after one polling period, based on uptime
 * since the last fetch. Each timer tick runs fetchBatchBundles, which stamps the fetch time and
 * launches FetchBatchBundles on the main dispatcher. downloadBundle starts every recommended and
 * local bundle download in parallel, waits for them all, then runs BundleCleaner.clean.
 */
package com.draberio.bundle.manager.core

import android.os.SystemClock
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.utils.exceptionHandler
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.bootstrap.Logger2
import com.draberio.bundle.manager.bootstrap.getPollingInterval
import com.draberio.bundle.manager.bootstrap.getForeBackInterval
import com.draberio.bundle.manager.bootstrap.transToDownloadModel
import com.draberio.bundle.manager.model.BatchBundleDetail
import com.draberio.bundle.manager.model.BundleInfo
import java.util.Timer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * 定时调用批量更新接口
 */
object BatchProcessor {

    private var timer: Timer? = null
    /**
     * Uptime in ms of the last fetch. It stays 0 until the first fetch, so the first comparison
     * measures against the full uptime.
     */
    private var lastBatchFetchTime: Long = 0L //上次批量请求时间

    private var isFirstToForeground = true

    /**
     * 应用切换到前台
     */
    fun backToForeground() {
        // The first foreground event after launch is ignored, so no polling starts from here on
        // startup.
        if (isFirstToForeground) {
            isFirstToForeground = false
            Logger2.d("首次启动应用前台，不处理")
            return
        }

        val pollingMinInterval = getForeBackInterval()
        // Example: last fetch at 10,000 ms, now 15,000 ms, min interval 3,000 → 5,000 > 3,000, so
        // it polls immediately. Otherwise the first tick waits one polling period.
        if ((SystemClock.uptimeMillis() - lastBatchFetchTime) > pollingMinInterval) {
            Logger2.d("后台切前台，批量请求开始执行")
            polling()
        } else {
            Logger2.d("后台切前台，批量请求距上次请求时间小于间隔时间")
            val pollingInterval = getPollingInterval()
            Logger2.d("后台切前台，批量请求 $pollingInterval ms 后开始轮询")
            polling(pollingInterval)
        }
    }

    /**
     * 轮询逻辑
     */
    fun polling(delay: Long = 0) {
        startPollingBatchFetch(delay, { fetchBatchBundles() })
    }

    /**
     * 停止轮询任务
     */
    fun stopPolling() {
        timer?.let {
            Logger2.i("batch bundle stop polling..")
            it.cancel()
            // The field is cleared because a cancelled Timer cannot schedule again, so the next
            // polling call builds a new one.
            timer = null
        }
    }

    /**
     * 启动轮询任务
     */
    private fun startPollingBatchFetch(delay: Long, action: () -> Unit) {
        val period = getPollingInterval()
        timer = Timer().apply {
            // Runs first after delay, then every period ms. At a fixed rate, late runs are
            // executed back to back to catch up.
            scheduleAtFixedRate(PollingTask(action), delay, period)
        }
    }

    //拉取批量更新列表并进行差异更新
    private fun fetchBatchBundles() {
        // The time is stamped when the tick fires, before the launched work finishes.
        lastBatchFetchTime = SystemClock.uptimeMillis()

        GlobalScope.launch(Dispatchers.Main + exceptionHandler, block = FetchBatchBundles())
    }

    //批量下载 bundle 包，完成后清理
    suspend fun downloadBundle(bundleList: List<BatchBundleDetail>) {
        val downloadTasks = mutableListOf<Deferred<BundleDownloadResult>>()
        bundleList.forEach { batchBundleDetail ->
            val bundleInfo = batchBundleDetail.recommend
            if (bundleInfo != null) {
                val deferred = download(bundleInfo)
                downloadTasks.add(deferred)
            } else {
                Logger2.d("downloadBundle, recommend 是空")
            }

            val localBundleList = batchBundleDetail.localBundleList
            if (!localBundleList.isNullOrEmpty()) {
                localBundleList.forEach {
                    val deferred = download(it)
                    downloadTasks.add(deferred)
                }
            } else {
                Logger2.d("downloadBundle, localBundleList 是空")
            }
        }
        // An empty list returns at once and cleaning still runs. If any download fails, awaitAll
        // throws and clean is skipped.
        downloadTasks.awaitAll()
        BundleCleaner.clean()
    }

    private fun download(bundleInfo: BundleInfo): Deferred<BundleDownloadResult> {
        return BundleDownloadManager.download(
            DRNBundleManager.context,
            bundleInfo.transToDownloadModel()
        )
    }
}
