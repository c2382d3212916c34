/*
 * Finds which native-library ABI this app can use and installs native libraries into a private
 * directory. init runs first: it sets the context and target directory, and picks bestMatchAbi as
 * the first device ABI that also appears among library entries in the base APK and its splits.
 * preInstall must run before any install path, because it assigns workManager. Lazy installs group
 * records by file name, pick the record for bestMatchAbi, skip files whose xxHash already matches,
 * and enqueue unique work keyed by the record URL. install later reads that work's state and then
 * returns success, downloads directly, or waits for the work.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import com.didi.tools.ultron.loader.data.LibraryRecord
import com.didi.tools.ultron.loader.download.DownloadWorker
import com.didi.tools.ultron.loader.download.Downloader
import com.didi.tools.ultron.loader.download.WorkManagerWorkaround
import com.didi.tools.ultron.loader.util.getFileHashByXxHash
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.logging.core.api.Logger

object SoInstaller {

    /**
     * Passed to Context.getDir, so the files live in an app-private directory created from this
     * name.
     */
    const val LIB_DIR = "libs"
    internal val TAG = Logger.tag("SoInstaller")

    private lateinit var context: Context
    internal lateinit var workManager: WorkManager
    private lateinit var workaroundLibDir: File
    /**
     * Stays null when no supported ABI matches; foundBestMatchRecord and getWorkaroundLibPath then
     * return null.
     */
    private var bestMatchAbi: String? = null

    internal fun init(context: Context) {
        this.context = context
        workaroundLibDir = context.getDir(LIB_DIR, Context.MODE_PRIVATE)

        if (!workaroundLibDir.exists()) {
            workaroundLibDir.mkdirs()
        }

        // Every APK path is opened as a zip, and its entries are reduced through the lambdas below
        // to a distinct list that is compared with ABI strings.
        val supportedAbis = supportedAbis()
        val libNames = sourceDirectories(context).flatMap { sourceDirectory ->
            ZipFile(sourceDirectory).use { zipFile ->
                zipFile.entries().asSequence()
                    .filter(IsLibEntryLambda)
                    .map(EntryNameLambda)
                    .mapNotNull(EntryAbiLambda(supportedAbis))
                    .distinct()
                    .toList()
            }
        }.distinct()

        // supportedAbis is in device preference order, so the first hit wins. Example: device
        // [arm64-v8a, armeabi-v7a] with only armeabi-v7a found gives bestMatchAbi = armeabi-v7a.
        supportedAbis().find { abi ->
            libNames.contains(abi)
        }.also { abi ->
            bestMatchAbi = abi
        }
    }

    /**
     * install and installLazy use the lateinit workManager, so this must be called before them.
     */
    internal fun preInstall() {
        Logger.getInstance().i(TAG, "preInstall")
        Logger.getInstance().i(TAG, "application isInstanceOf Configuration.Provider: " + (context is Configuration.Provider))

        workManager = WorkManager.getInstance(context)

        WorkManagerWorkaround.init(context, workManager, UltronInitializer.configuration().checkUrl)
    }

    internal fun installBoot(records: List<LibraryRecord>) {
        // Blocks the calling thread until the whole group has been processed on the IO dispatcher.
        runBlocking(Dispatchers.IO, RecordGroupInstaller(records))
    }

    internal fun installLazy(records: List<LibraryRecord>) {
        // Records for different ABIs of one library share a fileName, so each key holds that
        // library's ABI variants.
        val map = records.groupBy {
            it.fileName
        }
        map.forEach { (name, candidates) ->
            Logger.getInstance().d(TAG, "Scheduling install lazy record: lib=$name candidates=$candidates")
        }
        // locate the best matches
        val requests = map.map {
            // Entries with no match for bestMatchAbi drop out here. Files already on disk with a
            // correct hash are skipped before any work is enqueued.
            foundBestMatchRecord(it)
        }.filterNotNull().filterNot { record ->
            checkIfRecordDownloaded(record)
        }.onEach { record ->
            downloadWithWorkManager(record)
        }.map { record ->
            Downloader.DownloadRequest(
                workaroundLibDir,
                record.fileName,
                record.url,
                record.md5,
                record.xxHash
            )
        }
        // The same set of requests also goes to WorkManagerWorkaround, alongside the enqueued
        // work.
        WorkManagerWorkaround.downloadIfNeed(requests)
    }

    /**
     * Example: bestMatchAbi "arm64-v8a" and key "libfoo.so" select the candidate named
     * "lib/arm64-v8a/libfoo.so". The result is null if there is no ABI or no such candidate.
     */
    internal fun foundBestMatchRecord(entry: Map.Entry<String, List<LibraryRecord>>): LibraryRecord? {
        val candidates = entry.value
        val name = entry.key
        val candidate = bestMatchAbi?.let { abi ->
            candidates.find {
                "lib/$abi/$name" == it.name
            }
        }
        Logger.getInstance().i(TAG, "Found best match record ${candidate?.name} for $name")
        return candidate
    }

    suspend fun install(record: LibraryRecord): Result<Boolean> {
        Logger.getInstance().i(TAG, "Try install record name=${record.name} url=${record.url} md5=${record.md5}")

        // Must equal the name used in enqueueUniqueWork, which is record.url, so this lookup finds
        // that download.
        val uniqueWorkName = record.url
        var needReDownload = false
        try {
            val workInfo = getDownloadWorkInfos(uniqueWorkName)
            // Only the first WorkInfo is examined. On SUCCEEDED the return exits install itself,
            // not just the lambda.
            workInfo?.firstOrNull()?.let { info ->
                if (info.state == WorkInfo.State.SUCCEEDED) return Result.success(true)
                Logger.getInstance().i(TAG, "Task ${record.url} state ${info.state}")

                // RUNNING leaves this false, so the caller waits for the running work. Waiting,
                // failed, cancelled or blocked work is bypassed by a direct download.
                needReDownload =
                    info.state == WorkInfo.State.ENQUEUED
                            || info.state == WorkInfo.State.FAILED
                            || info.state == WorkInfo.State.CANCELLED
                            || info.state == WorkInfo.State.BLOCKED
            }
        } catch (e: Exception) {
            // A lookup failure leaves needReDownload false, so control falls through to waiting on
            // the unique work.
            Logger.getInstance().e(TAG, "Get ${record.url} download info failed", e)
        }
        return if (needReDownload) {
            Logger.getInstance().i(TAG, "Task ${record.url} invalid, retry download normally")
            downloadNormally(record)
        } else {
            // Waits on the main dispatcher for the work named by the URL and turns its outcome
            // into the Result.
            withContext(Dispatchers.Main, AwaitUniqueWorkLambda(uniqueWorkName))
        }
    }

    private fun downloadWithWorkManager(record: LibraryRecord) {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // These keys are the input data the DownloadWorker receives.
        val data: Data = workDataOf(
            "dir" to workaroundLibDir.absolutePath,
            "filename" to record.fileName,
            "url" to record.url,
            "md5" to record.md5,
            "xxHash" to record.xxHash,
        )

        // linear backoff starting at 10s between retries
        val oneTimeWorkRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()

        // KEEP leaves any existing work with this URL untouched, so calling installLazy again does
        // not restart or duplicate a download.
        workManager.enqueueUniqueWork(record.url, ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
        Logger.getInstance().i(TAG, "Enqueue download work ${record.url}")
    }

    private suspend fun getDownloadWorkInfos(uniqueWorkName: String): List<WorkInfo>? {
        val future = workManager.getWorkInfosForUniqueWork(uniqueWorkName)
        // Suspends until the ListenableFuture completes instead of blocking the thread.
        return future.await()
    }

    internal fun downloadNormally(record: LibraryRecord): Result<Boolean> {
        // Runs synchronously on the caller's thread, writing into the same directory the worker
        // uses.
        val result = Downloader.download(
            Downloader.DownloadRequest(
                workaroundLibDir,
                record.fileName,
                record.url,
                record.md5,
                record.xxHash
            )
        )
        return result
    }

    internal fun checkIfRecordDownloaded(record: LibraryRecord): Boolean {
        val downloaded = File(workaroundLibDir, record.fileName)
        if (!downloaded.exists()) {
            Logger.getInstance().i(TAG, "${record.fileName} not exist will be downloaded immediately...")
            return false
        }

        val time1 = System.currentTimeMillis()
        // Hashes the whole file on every check, so the time grows with file size; the elapsed
        // milliseconds are logged.
        val xxHash = FileInputStream(downloaded).getFileHashByXxHash()
        val time2 = System.currentTimeMillis()
        Logger.getInstance().i(TAG, "check file ${record.fileName} xxhash total cost ${time2 - time1} ms")
        // Any mismatch counts as not downloaded, so the caller downloads the file again.
        if (xxHash != record.xxHash) {
            Logger.getInstance().i(TAG, "Found invalid record ${record.name} (${record.xxHash}:$xxHash)")
            return false
        }
        Logger.getInstance().i(TAG, "Found valide record ${record.name}")
        return true
    }

    /**
     * Returns true on every path that completes.
     */
    internal fun deleteUselessSo(records: List<LibraryRecord>): Boolean? {
        val validNames = mutableListOf<String>()
        records.forEach { record ->
            record.fileName?.also { fileName -> validNames.add(fileName) }
        }
        // delete useless so and tmp lock
        val files = workaroundLibDir.listFiles()
        // Lock files such as "libfoo.so.tmp.lck" do not end in "so", so they are never listed
        // here. They are removed at 224 together with their library file.
        val names = files.filter { it.name.endsWith("so") }.map { it.name }
        names.filter { name -> !validNames.contains(name) }
            .forEach { name ->
                val uselessFile = File(workaroundLibDir, name)
                if (uselessFile.exists()) {
                    Logger.getInstance().i(TAG, "Try to delete uselessFile ${uselessFile.absolutePath}")
                    uselessFile.delete()
                }
                val fileName = "$name.tmp.lck"
                val lockFile = File(workaroundLibDir, fileName)
                if (lockFile.exists()) {
                    Logger.getInstance().i(TAG, "Try to delete uselessFile ${lockFile.absolutePath}")
                    lockFile.delete()
                }
            }
        return true
    }

    internal fun getWorkaroundLibFile(library: String): File {
        // System.mapLibraryName adds the platform prefix and suffix, e.g. "foo" becomes
        // "libfoo.so".
        return File(workaroundLibDir, System.mapLibraryName(library))
    }

    internal fun getWorkaroundLibPath(library: String): String? {
        // Uses the same "lib/<abi>/<name>" layout that foundBestMatchRecord matches. Example:
        // "arm64-v8a" and "libfoo.so" give "lib/arm64-v8a/libfoo.so".
        val abi = bestMatchAbi
        return when {
            abi == null -> {
                null
            }
            else -> {
                "lib/" +
                        abi +
                        "/" +
                        library
            }
        }
    }

    /**
     * SUPPORTED_ABIS is preferred when it is non-empty. Otherwise CPU_ABI is used, followed by
     * CPU_ABI2 when that is set.
     */
    private fun supportedAbis() = if (Build.VERSION.SDK_INT >= 21) {
        val abis = Build.SUPPORTED_ABIS
        if (abis.isNotEmpty()) {
            abis
        } else {
            if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
                arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
            } else {
                arrayOf(Build.CPU_ABI)
            }
        }
    } else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
        arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
    } else {
        arrayOf(Build.CPU_ABI)
    }

    private fun sourceDirectories(context: Context): Array<String> {
        val applicationInfo = context.applicationInfo

        // The base APK goes at index 0 and split APKs follow in their listed order, so every
        // installed APK is scanned in init.
        if (Build.VERSION.SDK_INT >= 21 && !applicationInfo.splitSourceDirs.isNullOrEmpty()) {
            val splitSourceDirs = applicationInfo.splitSourceDirs
            // 如果是分包的App
            return Array<String>(splitSourceDirs.size + 1) { index ->
                if (index == 0) {
                    applicationInfo.sourceDir
                } else {
                    splitSourceDirs[index - 1]
                }
            }
        }
        return arrayOf(applicationInfo.sourceDir)
    }
}
