/*
 * Downloads a URL into a "<fileName>.tmp" file in the target dir, checks the temp file's xxHash,
 * and only then renames it to fileName. The calls that take a DownloadRequest run this inside
 * runCatching. So a non-2xx status, a hash mismatch or a failed rename comes back as a failed
 * Result instead of a throw, and sync is the same call.
 */
package com.didi.tools.ultron.loader.download

import com.didi.tools.ultron.loader.util.getFileHashByXxHash
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Fetches a library into its install dir. The file takes its final name only once its xxHash
 * matches the record's, so a broken download never looks installed.
 */
object Downloader {

    data class DownloadRequest(
        val dir: File,
        val fileName: String,
        val url: String,
        val md5: String,
        val xxHash: String
    )

    private val client by lazy { OkHttpClient() }

    fun download(request: DownloadRequest): Result<Boolean> = runCatching {
        download(request.url, request.xxHash, request.dir, request.fileName)
        true
    }

    fun sync(request: DownloadRequest): Result<Boolean> = download(request)

    fun download(url: String, xxHash: String, dir: File, fileName: String) {
        dir.mkdirs()
        val tmp = File(dir, "$fileName.tmp")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
            tmp.outputStream().use { out -> response.body()!!.byteStream().copyTo(out) }
        }
        val hash = FileInputStream(tmp).getFileHashByXxHash()
        // A mismatch deletes the temp file, so no partial or wrong file is left under either name.
        if (hash != xxHash) {
            tmp.delete()
            throw IOException("xxHash of $fileName is $hash, not $xxHash")
        }
        if (!tmp.renameTo(File(dir, fileName))) throw IOException("Couldn't install $fileName")
    }
}
