/*
 * Shared helpers for the download code: a coroutine exception handler that prints and logs
 * uncaught throwables, an extension that builds a result and passes it to a callback, a
 * process-wide counter, and extensions that split URL strings.
 */
package com.didi.drn.download.pkg.utils

import com.didi.drn.download.pkg.model.BundleDownloadResult
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class LoggingExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        DownloadLogger.log("--> throwable = $exception")
    }

}

val exceptionHandler: CoroutineExceptionHandler = LoggingExceptionHandler()

/** Builds a new result with [result] and passes it to this callback. */
internal fun ((BundleDownloadResult?) -> Unit).result(result: (BundleDownloadResult.() -> Unit)) {
    this.invoke(BundleDownloadResult().apply(result))
}

/**
 * One counter for the whole process, so every caller shares it; incrementAndGet gives each call a
 * distinct value, starting at 1.
 */
internal val counter = AtomicInteger(0)

internal fun incrementCounter() = counter.incrementAndGet()

internal fun String.baseUrl(): String {
    val url = URL(this)
    return "${url.protocol}://${url.authority}"
}
internal fun String.path():String {
    return URL(this).path
}

@Throws(MalformedURLException::class)
internal fun String.getFileNameFromUrl(): String {
    val path = URL(this).path
    // Keeps the text after the last slash, so "/a/b.zip" gives "b.zip". A path with no slash is
    // returned whole, and a path ending in a slash gives an empty name.
    return path.substring(path.lastIndexOf('/') + 1)
}
