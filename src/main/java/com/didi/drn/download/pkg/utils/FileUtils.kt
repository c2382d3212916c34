package com.didi.drn.download.pkg.utils

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileUtils {

// Serializes extraction so only one archive is unzipped at a time
val lock = Any()

/**
 * Get DRNBundles path in device
 *
 * @param context Context
 * @return String Extract path
 */
internal fun getDRNBundlesPath(context: Context): String {
    // Bundles live under the app's private files directory, which is created on first use; the
    // result of mkdirs is not checked.
    val drnBundleDir = File(context.filesDir, "DRNBundles")
    if (!drnBundleDir.exists()) {
        drnBundleDir.mkdirs()
    }
    return drnBundleDir.absolutePath
}

/**
 * Check file md5
 *
 * @param destinationPath Zip file path
 * @param zipFileName Zip file name
 * @param destMD5 Configured MD5 Value
 * @return Boolean Check Success. False mean file is not validity.
 */
internal suspend fun checkFileMD5(destinationPath: String, zipFileName: String, destMD5: String): Boolean {
    return withContext(Dispatchers.IO) {
        val file = File(destinationPath, zipFileName)
        val md5 = MD5Utils.calculateMD5(file)
        DownloadLogger.debug("md5 = $md5, destMD5 = $destMD5")
        // Plain string equality is case-sensitive, so the configured value must use the same hex
        // case that MD5Utils produces.
        md5 == destMD5
    }
}

/**
 * Unzip Target file
 *
 * @param zipFilePath Zip file path
 * @param destinationDirectory Extract path
 * @return Boolean Extract Success
 */
internal suspend fun unzipFile(zipFilePath: String, destinationDirectory: String): Boolean {
    return withContext(Dispatchers.IO) {
        // The lock blocks an IO thread while another archive is being extracted, instead of
        // suspending.
        synchronized(lock) {
            val fileInputStream = FileInputStream(zipFilePath)
            val zipInputStream = ZipInputStream(fileInputStream)

            try {
                val destinationDir = File(destinationDirectory)
                if (!destinationDir.exists()) {
                    destinationDir.mkdirs()
                }

                var zipEntry: ZipEntry? = zipInputStream.nextEntry
                while (zipEntry != null) {
                    val entryName = zipEntry.name
                    val entryFile = File(destinationDir, entryName)

                    // Reject entries that would be written outside the destination directory
                    val destinationCanonicalPath = destinationDir.canonicalPath
                    val entryCanonicalPath = entryFile.canonicalPath
                    // The separator suffix stops a sibling such as "DRNBundlesX" from passing as
                    // inside "DRNBundles". The equality case allows an entry like "./" that
                    // resolves to the destination itself.
                    if (entryCanonicalPath != destinationCanonicalPath &&
                        !entryCanonicalPath.startsWith(destinationCanonicalPath + File.separator)
                    ) {
                        throw SecurityException("Illegal zip entry: $entryName")
                    }

                    if (!zipEntry.isDirectory) {
                        entryFile.parentFile?.mkdirs()
                        val fileOutputStream = FileOutputStream(entryFile)
                        val buffer = ByteArray(1024)
                        var length: Int

                        // read returns -1 at the end of the current entry, so each entry is copied
                        // in chunks of up to 1024 bytes.
                        while (zipInputStream.read(buffer).also { length = it } > 0) {
                            fileOutputStream.write(buffer, 0, length)
                        }

                        fileOutputStream.close()
                    } else {
                        entryFile.mkdirs()
                    }

                    // The current entry is closed before moving on, so the stream is positioned at
                    // the next entry header.
                    zipInputStream.closeEntry()
                    zipEntry = zipInputStream.nextEntry
                }

                true
            } catch (e: Exception) {
                e.printStackTrace()
                DownloadLogger.error("unzip, ${e.message}")
                false
            } finally {
                zipInputStream.close()
                fileInputStream.close()
            }
        }
    }
}

/**
 * Delete Target file
 *
 * @param filePath File path
 */
internal fun deleteFile(filePath: String) {
    // This is fire-and-forget: the call returns before the file is actually removed.
    GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
            DownloadLogger.debug("删除文件成功， filePath = $filePath")
        } else {
            DownloadLogger.debug("删除文件不存在， filePath = $filePath")
        }
    }
}

/**
 * Get File Extension
 *
 * @param url File url
 */
internal fun getFileExtensionFromUrl(url: String): String {
    return url.substring(url.lastIndexOf('/') + 1).substring(url.substring(url.lastIndexOf('/') + 1).lastIndexOf('.') + 1)
}

fun delete(filePath: String) = deleteFile(filePath)
}
