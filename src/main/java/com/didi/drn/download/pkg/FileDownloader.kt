/*
 * Downloads a file over HTTP on the IO dispatcher and saves it to disk, reporting success as a
 * Boolean. downloadFile splits the URL into base and path, makes a blocking Retrofit call, and
 * passes a successful body to writeResponseBodyToDisk, which streams it to
 * destinationPath/zipFileName. Server errors and thrown errors are logged and turn into false.
 */
package com.didi.drn.download.pkg

import com.didi.drn.download.pkg.api.DownloadService
import com.didi.drn.download.pkg.utils.DownloadLogger
import com.didi.drn.download.pkg.utils.baseUrl
import com.didi.drn.download.pkg.utils.path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileDownloader {
    suspend fun downloadFile(url: String, destinationPath: String, zipFileName: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A new Retrofit service is built on every call, using only the base part of the URL.
            val service = Retrofit.Builder()
                .baseUrl(url.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DownloadService::class.java)

            val call = service.download(url.path())

            try {
                // execute is synchronous, and the surrounding withContext keeps it off the
                // caller's thread.
                val response: Response<ResponseBody> = call.execute()
                if (response.isSuccessful) {
                    // 下载成功，写入文件
                    writeResponseBodyToDisk(response.body(), destinationPath, zipFileName)
                } else {
                    // 处理服务器响应错误
                    val errorMessage = "服务器响应错误：${response.code()}"
                    DownloadLogger.logError("DownloadError, $errorMessage")
                    false // 返回下载失败
                }
            } catch (t: Throwable) {
                // 处理网络异常
                val errorMessage = "下载失败：${t.message}"
                DownloadLogger.logError("DownloadError, $errorMessage")
                false // 返回下载失败
            }
        }
    }

    @Throws(IOException::class)
    private fun writeResponseBodyToDisk(body: ResponseBody?,destinationPath: String,zipFileName: String): Boolean {
        if (body == null) return false

        val file = File("$destinationPath/$zipFileName")
        // The stream opens before the try, so a failure to open it escapes as an IOException and
        // is caught in downloadFile as a failed download. An existing file at that path is
        // overwritten.
        val outputStream = FileOutputStream(file)
        val inputStream = body.byteStream()

        try {
            val chunk = ByteArray(4096)
            var read: Int
            // Copies up to 4096 bytes per read and writes only the bytes actually read, until read
            // returns -1 at the end of the stream.
            while ((inputStream.read(chunk).also { read = it }) != -1) {
                outputStream.write(chunk, 0, read)
            }

            DownloadLogger.logInfo("DownloadSuccess, 文件下载成功：$destinationPath")
        } catch (e: IOException) {
            val errorMessage = "写入文件错误：${e.message}"
            DownloadLogger.logError("DownloadError, $errorMessage")
            return false
        } finally {
            outputStream.close()
            inputStream.close()
        }
        return true
    }
}
