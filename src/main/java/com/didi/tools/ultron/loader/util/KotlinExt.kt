/*
 * Helpers used by the loader to close resources, convert seconds to milliseconds, hash a stream's
 * bytes with 64-bit streaming xxHash, and send loader events to an optional Reporter. Each report
 * function does nothing when the reporter is null. Otherwise it launches a GlobalScope coroutine
 * that builds a string map tagged with "event" and "lib" and reports it under SoLoader.eventKey,
 * so the caller never waits and separate reports may arrive in any order.
 */
package com.didi.tools.ultron.loader.util

import com.didi.tools.ultron.loader.Reporter
import com.didi.tools.ultron.loader.SoLoader
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.jpountz.xxhash.XXHashFactory

/**
 * Returns block's result after closing the receiver; an exception from block propagates without
 * reaching close.
 */
internal inline fun <T : Closeable, R> T.runAutoClose(block: T.() -> R): R {
    val value = block.invoke(this)
    close()
    return value
}

/**
 * A null receiver is a no-op, and any Exception thrown by close is swallowed so this can run in
 * cleanup paths.
 */
internal fun <T : Closeable> T?.closeQuietly() {
    if (this == null) {
        return
    }
    try {
        this.close()
    } catch (e: Exception) {
        // Ignore close resource exception
    }
}

// Seconds converted to milliseconds
internal val Long.s: Long
    get() = TimeUnit.SECONDS.toMillis(this)

// Seconds converted to milliseconds
internal val Int.s: Int
    get() = TimeUnit.SECONDS.toMillis(this.toLong()).toInt()

/**
 * Hashes with seed 0 and returns the 64-bit value as a signed decimal string, which may be
 * negative; use closes the stream.
 */
internal fun InputStream.getFileHashByXxHash(): String {
    return this.use {
        var count: Int
        val buffer = ByteArray(8192)
        val hashInstance = XXHashFactory.safeInstance()
        val xxHash64 = hashInstance.newStreamingHash64(0L)
        // Only count bytes are fed each pass because the last read can fill less than the buffer;
        // -1 marks end of stream.
        while (this.read(buffer).also { count = it } != -1) {
            xxHash64.update(buffer, 0, count)
        }
        close()
        val xxHash64Value = xxHash64.value
        return@use xxHash64Value.toString()
    }
}

internal fun reportLoadStart(
    reporter: Reporter?,
    libraryName: String,
    processTime: Long,
) {
    reporter?.run {
        GlobalScope.launch {
            val eventDetails = mapOf(
                "event" to "start",
                "lib" to libraryName,
                "start" to processTime.toString(),
            )
            report(SoLoader.eventKey, eventDetails)
        }
    }
}

internal fun reportLoadFailure(
    reporter: Reporter?,
    libraryName: String,
    throwable: Throwable,
    processTime: Long,
) {
    reporter?.run {
        GlobalScope.launch {
            val eventDetails = mapOf(
                "event" to "failure",
                "lib" to libraryName,
                "start" to processTime.toString(),
                "info" to (throwable.message ?: throwable.toString()),
            )
            report(SoLoader.eventKey, eventDetails)
        }
    }
}

internal fun reportLoadSuccess(
    reporter: Reporter?,
    libraryName: String,
    processTime: Long,
    startTime: Long,
) {
    reporter?.run {
        GlobalScope.launch {
            // Measured when the coroutine runs, so launch delay is included; startTime 1000 and
            // now 1250 gives "250".
            val ms = System.currentTimeMillis() - startTime
            val eventDetails = mapOf(
                "event" to "success",
                "lib" to libraryName,
                "start" to processTime.toString(),
                "time" to ms.toString(),
            )
            report(SoLoader.eventKey, eventDetails)
        }
    }
}

internal fun reportDownloadSoInfo(
    reporter: Reporter?,
    libraryName: String,
    costTime: Long,
    downloadStatus: String,
    retryCount: Int,
    throwable: Throwable?,
) {
    reporter?.run {
        GlobalScope.launch {
            // Mutable so "info" can be added only when a throwable exists; a cost of 350 becomes
            // "350ms".
            val eventDetails = mutableMapOf(
                "event" to "download",
                "lib" to libraryName,
                "cost_time" to "${costTime}ms", // 下载耗时
                "download_status" to downloadStatus, // 下载状态
                "retry_count" to "$retryCount", // 尝试次数
            )
            throwable?.let {
                eventDetails["info"] = it.message ?: it.toString()
            }
            report(SoLoader.eventKey, eventDetails)
        }
    }
}
