/*
 * All fetches share one background thread, so they queue and never overlap. init hands the context
 * to ResStore, which fetch asks for stored versions and target folders. Each fetch ends with one
 * status, 1 or 0, reported to SpeechResTrack.
 */
package com.didi.speech.res.download

import android.content.Context
import com.didi.speech.res.config.SpeechResConfig
import com.didi.speech.res.hundredfiftyeightagbrxjr.SpeechResTrack
import com.didi.speech.res.hundredfiftyeightbmpamqjb.LogUtils
import com.didi.speech.res.store.ResStore
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

/**
 * Fetches the speech resources of the remote list (when its toggle is on) that are newer than
 * the device's, one at a time: download, MD5 check, unzip into the store's folder.
 */
class Downloader private constructor() {
    private val executor = Executors.newSingleThreadExecutor()
    private val client = OkHttpClient()

    fun init(context: Context) {
        ResStore.getInstance().init(context)
    }

    /** Fetches every listed resource that is newer than the device's. */
    fun start() {
        if (!SpeechResConfig.allow()) return
        // Each type is looked up again in download; if two entries share a type, the first entry
        // is queued twice and the second run returns at the version check.
        SpeechResConfig.getDownloadResList().forEach { download(it.resType) }
    }

    fun download(resType: String) {
        if (!SpeechResConfig.allow()) return
        // An unknown type returns without queuing anything.
        val model = SpeechResConfig.getDownloadResList().firstOrNull { it.resType == resType } ?: return
        executor.execute { fetch(model) }
    }

    private fun fetch(model: DownloadModel) {
        val store = ResStore.getInstance()
        // Equal versions are skipped: stored 3 with listed 3 does nothing, while listed 4 is
        // fetched.
        if (model.version <= store.getVersion(model.resType)) return
        val status = try {
            val bytes = client.newCall(Request.Builder().url(model.url).build()).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code()}" }
                response.body()!!.bytes()
            }
            // Each byte becomes two lowercase hex digits, negatives too (-1 gives ff), so the
            // 16-byte digest yields 32 characters.
            val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
            check(md5.equals(model.md5, ignoreCase = true)) { "md5 mismatch" }
            val dir = store.getDir(model.resType, model.version)
            val tmp = tmpDir(dir).apply { deleteRecursively() }
            unzip(bytes, tmp)
            // delete only succeeds on a plain file or an empty folder; otherwise renameTo returns
            // false and the check below sends the run to the failure branch.
            dir.delete()
            check(tmp.renameTo(dir)) { "rename failed" }
            STATUS_SUCCESS
        } catch (e: Exception) {
            LogUtils.logError("download ${model.resType}", e.message)
            store.getDir(model.resType, model.version).let { tmpDir(it).deleteRecursively(); it.deleteRecursively() }
            STATUS_FAILED
        }
        SpeechResTrack.trackDownloadStatus(model.resType, model.version, status)
    }

    private fun tmpDir(dir: File) = File(dir.parentFile, ".${dir.name}.tmp")

    private fun unzip(bytes: ByteArray, dir: File) {
        // The trailing separator keeps a sibling such as "res2" from passing the prefix check for
        // "res".
        val base = dir.canonicalPath + File.separator
        ZipInputStream(bytes.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entry ->
                val file = File(dir, entry.name)
                // An entry such as "../x" resolves outside the folder and aborts the whole unzip
                // through the failure branch.
                check(file.canonicalPath.startsWith(base)) { "Illegal zip entry: ${entry.name}" }
                if (entry.isDirectory) file.mkdirs()
                else file.apply { parentFile?.mkdirs() }.outputStream().use { zip.copyTo(it) }
            }
        }
    }

    companion object {
        const val STATUS_SUCCESS = 1
        const val STATUS_FAILED = 0
        private val instance = Downloader()

        @JvmStatic
        fun getInstance() = instance
    }
}
