package com.didi.drn.download

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A zip of the given entries (name to text). */
fun zipOf(vararg entries: Pair<String, String>): ByteArray {
    val out = ByteArrayOutputStream()
    // use closes the stream, which writes the zip's central directory. Reading out before the
    // close would give a truncated zip.
    ZipOutputStream(out).use { zip ->
        entries.forEach { (name, text) ->
            zip.putNextEntry(ZipEntry(name))
            zip.write(text.toByteArray())
            zip.closeEntry()
        }
    }
    return out.toByteArray()
}

/**
 * Starts the DRN runtime for the test's application, as DriverDRNManager.init does once the toggle
 * hhdriver_drn_enable is on. The toggle counts from the launch after the one that saw it, so a test
 * JVM, whose storage starts empty, never has it on at its start. The React host it prepares gets
 * its context on the main looper, which is run here: a test's leftover tasks die with it.
 */
fun startDrn() {
    com.didi.drn.DRNApplicationHolder.init(
        org.robolectric.RuntimeEnvironment.getApplication(), com.didi.drn.core.DRNOptions.builder().build())
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/**
 * Gives the same lower-case 32-digit hex as Md5Util. A negative byte formats as two digits, so -1
 * becomes ff.
 */
fun md5Of(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

/**
 * The bundle service's client is built once per process, so every test that reaches it shares
 * this server: tests put its answers by path; the rest get a 500.
 */
object BundleHost {
    /**
     * Tests write into this map while the dispatcher reads it on the server's threads.
     */
    val answers = java.util.concurrent.ConcurrentHashMap<String, okhttp3.mockwebserver.MockResponse>()
    val server = okhttp3.mockwebserver.MockWebServer().apply {
        setDispatcher(object : okhttp3.mockwebserver.Dispatcher() {
            // An unknown path gets a 500 rather than hanging the request.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                answers[request.requestUrl!!.encodedPath()] ?: okhttp3.mockwebserver.MockResponse().setResponseCode(500)
        })
        // Started when the object is first used, so its URL is ready before any test reads it.
        start()
    }

    fun use() {
        // Must run before the first request that builds the client. Calls are paired with release
        // per class.
        System.setProperty(com.didi.sdk.foundation.net.NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
    }

    fun release() {
        System.clearProperty(com.didi.sdk.foundation.net.NetUrlUtil.BASE_URL_PROPERTY)
    }
}
