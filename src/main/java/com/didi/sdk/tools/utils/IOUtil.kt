/*
 * Groups static helpers for Android file and stream IO: copying streams, turning a Uri into a
 * filesystem path, reading a text file, opening and closing streams, saving data to files and
 * pruning old files. Both stream-based save methods route through copy, so the output is flushed
 * before its use block closes it. Text reading goes from readAsString to readFully, which owns
 * closing the reader, to readFullyNoClose, which only drains it.
 */
package com.didi.sdk.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {

    companion object {

        /**
         * Reads in 8192-byte chunks until read returns -1 and returns the total; for example,
         * 20000 bytes arrive as 8192, 8192 and 3616. The output is flushed even when reading or
         * writing throws, but neither stream is closed here.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun copy(`in`: InputStream, out: OutputStream): Int {
            try {
                var byteCount = 0
                val buffer = ByteArray(8192)
                var bytesRead = `in`.read(buffer)
                while (bytesRead != -1) {
                    byteCount += bytesRead
                    out.write(buffer, 0, bytesRead)
                    bytesRead = `in`.read(buffer)
                }
                return byteCount
            } finally {
                out.flush()
            }
        }

        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? {
            // File Uris already hold the path, so no content query is made for them.
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                return uri.path
            }
            // Other schemes need a result row, and a null cursor or an empty result gives null.
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                return try {
                    // the path is read from the data column of the result, null where it has none
                    cursor.getColumnIndex(MediaStore.MediaColumns.DATA).takeIf { it >= 0 }?.let { cursor.getString(it) }
                } finally {
                    cursor.close()
                }
            }
            return null
        }

        @JvmStatic
        fun readAsString(path: String): String? {
            // Any failure, such as a missing file, yields null instead of an exception, and
            // leading and trailing whitespace is trimmed from the text.
            return try {
                val result: String? = readFully(FileReader(path))
                result?.trim()
            } catch (e: Throwable) {
                null
            }
        }

        @Throws(IOException::class)
        private fun readFully(reader: Reader): String {
            // use closes the reader whether or not the read throws.
            reader.use {
                return readFullyNoClose(reader)
            }
        }

        private fun readFullyNoClose(reader: Reader): String {
            val buffer = CharArray(1024)
            val writer = StringWriter()
            // Only the count actually read is appended, so a short final chunk adds no stale
            // characters from the buffer.
            var count = reader.read(buffer)
            while (count != -1) {
                writer.write(buffer, 0, count)
                count = reader.read(buffer)
            }
            return writer.toString()
        }
    }


    class Stream {

        companion object {

            @JvmStatic
            fun getInputStream(context: Context, uri: Uri): InputStream? {
                var inputStream: InputStream? = null
                try {
                    // A missing target gives null, while other exceptions from openInputStream
                    // reach the caller.
                    inputStream = context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                }
                return inputStream
            }

            @JvmStatic
            fun closeQuietly(closeable: Closeable?): Closeable? {
                return closeable.closeQuietly()
            }
        }
    }

    class File {

        companion object {

            @JvmStatic
            fun save(uri: Uri, data: ByteArray?) {
                // The Uri's path is used directly as the file name, and only IOException is caught
                // and printed, so callers get no sign of failure.
                val path = uri.path
                try {
                    val dos = BufferedOutputStream(FileOutputStream(path))
                    dos.write(data)
                    dos.flush()
                    dos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            @JvmStatic
            fun save(stream: InputStream?, fileName: String?): Boolean {
                // Returns true only once copy finishes; null arguments or any throwable before
                // then leave it false, and the input stream is left open for the caller.
                var saved = false
                if (stream != null && fileName != null) {
                    try {
                        FileOutputStream(fileName).use {
                            copy(stream, it)
                            saved = true
                        }
                    } catch (_: Throwable) {
                    }
                }
                return saved
            }

            @JvmStatic
            fun save(bytes: ByteArray?, fileName: String?): Boolean {
                return save(ByteArrayInputStream(bytes), fileName)
            }


            @JvmStatic
            fun deleteExpired(file: java.io.File?, acceptAction: (lastModified: Long) -> Boolean) {
                // Recurses through directories, and only files are passed to deleteExpiredFile, so
                // directories themselves are kept; a directory whose listFiles returns null is
                // skipped.
                if (file != null && file.exists()) {
                    if (file.isDirectory) {
                        val files = file.listFiles()
                        if (files != null) {
                            for (it in files) {
                                deleteExpired(it, acceptAction)
                            }
                        }
                    } else {
                        deleteExpiredFile(file, acceptAction)
                    }
                }
            }

            @JvmStatic
            private fun deleteExpiredFile(file: java.io.File, acceptAction: (lastModified: Long) -> Boolean) {
                if (file.exists()) {
                    // The predicate gets the modification time in milliseconds, so a check such as
                    // now minus it greater than 86400000 removes files older than a day.
                    if (acceptAction(file.lastModified())) {
                        file.delete()
                    }
                }
            }
        }
    }


}
