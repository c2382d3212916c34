/*
 * Runs as a WorkManager job that downloads one library file described by its input data, then
 * opens up the file's read and execute permissions. A success is logged and reported with the
 * elapsed time. A failure asks WorkManager to retry until the attempt count passes the limit;
 * after that it is logged, reported and returned as a failure carrying the message under "err".
 */
package com.didi.tools.ultron.loader.download

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.common.log.core.Logger
import com.didi.tools.ultron.loader.SoLoader
import com.didi.tools.ultron.loader.util.reportDownloadSoInfo
import java.io.File

internal class DownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    private val TAG = Logger.makeTag("DownloadWorker")

    private val maxRetryCount = 30

    override fun doWork(): Result {
        Logger.getInstance().info(TAG, "doWork: $inputData")
        // A missing key throws here, outside runCatching, so it is never counted as a download
        // failure and never takes the retry path.
        val dir = File(inputData.getString("dir")!!)
        val filename = inputData.getString("filename")!!
        val url = inputData.getString("url")!!
        val md5 = inputData.getString("md5")!!
        val xxHash = inputData.getString("xxHash")!!

        // If download throws, endTime is never set, so the failure path reports a fixed cost of 0
        // instead.
        var startTime = 0L
        var endTime = 0L
        val result = kotlin.runCatching {
            startTime = System.currentTimeMillis()
            Downloader.download(url, xxHash, dir, filename)
            endTime = System.currentTimeMillis()
            //设置下载好的动态库文件的权限
            val file = File(dir, filename)
            file.setReadable(true, false)
            file.setExecutable(true, false)
            file.setWritable(true)
        }

        if (result.isSuccess) {
            Logger.getInstance().info(
                "so_download",
                "filename:$filename, costTime:${endTime - startTime} ms, downloadStatus:success, retryCount:${runAttemptCount}, info: null"
            )
            reportDownloadSoInfo(
                SoLoader.reporter, filename, endTime - startTime, "success", runAttemptCount, null
            )
            return Result.success()
        } else {
            // runAttemptCount is 0 on the first run, so with a limit of 30 the job gives up when
            // the count reaches 31, which is the 32nd run.
            return if (runAttemptCount > maxRetryCount) {
                Logger.getInstance().error(
                    "so_download",
                    "filename:${filename}, costTime:0, downloadStatus:fail, retryCount:$maxRetryCount, info: ${result.exceptionOrNull()?.message ?: result.exceptionOrNull()?.toString()}"
                )
                reportDownloadSoInfo(
                    SoLoader.reporter, filename, 0, "fail", maxRetryCount, result.exceptionOrNull()
                )
                Result.failure(workDataOf("err" to result.exceptionOrNull()?.message))
            } else {
                Result.retry()
            }
        }
    }
}
