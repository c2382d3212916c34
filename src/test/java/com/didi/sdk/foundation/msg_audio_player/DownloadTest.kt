/*
 * Checks that Download fetches a message's voice from a local mock server once, reports it to its
 * DownLoadListener, and later answers from a file cache, and that a failed fetch is tried again. A
 * shared listener records each outcome as a string, and a PlayVoiceListener counts errors. Unless
 * a test swaps the dispatcher, the server returns the same three bytes for every path. Each test
 * calls startDownLoad, waits on the main thread with awaitMain, and then compares the event list
 * and the server's request count.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    /**
     * The server starts while the test instance is built, so each test gets its own server.
     * tearDown shuts it down.
     */
    private val server = MockWebServer().apply {
        setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(Buffer().write(byteArrayOf(7, 8, 9)))
        })
        start()
    }

    private val events = mutableListOf<String>()
    private val listener = object : DownLoadListener {
        // Only records whether a path arrived, because the test does not fix where the cache file
        // lives.
        override fun onCacheHit(url: String?, msgId: String?, path: String?, priority: Int, extInfo: String?) { events += "hit:$msgId:${path != null}" }
        override fun onDownloadSuccess(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?) {
            assertArrayEquals(byteArrayOf(7, 8, 9), data)
            events += "downloaded:$msgId"
        }
    }

    private var failed = 0
    private val player = object : PlayVoiceListener {
        override fun onVoiceReady(url: String?, msgId: String?, path: String?, priority: Int, extInfo: String?) = false
        override fun onVoiceReady(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?) = false
        override fun onError() { failed++ }
    }

    @After
    fun tearDown() = server.shutdown()

    /** A message voice is fetched once into a file; the next ask is a cache hit with its path. An empty URL fails at once. */
    @Test
    fun voiceIsDownloadedOnceThenServedFromCache() {
        val url = server.url("/voice/a.amr").toString()
        val download = Download(listener)
        download.setPlayVoiceListener(player)
        download.startDownLoad("m1", url, isMemoryCache = false)
        // This repeats the call while the first fetch is still running. The single request counted
        // at the end shows that no second fetch is made.
        download.startDownLoad("m1", url, isMemoryCache = false) // in flight: ignored
        awaitMain { events.firstOrNull() }
        // The URL is the same but the message id differs, and a cache hit is expected. So the
        // cache is found by URL, not by message id.
        download.startDownLoad("m2", url, isMemoryCache = false)
        // An empty URL is expected to reach onError once, without sending any request.
        download.startDownLoad("m3", "")
        assertEquals(listOf("downloaded:m1", "hit:m2:true"), events)
        assertEquals(1, failed)
        // The two m1 calls and the m2 call together cost one request.
        assertEquals(1, server.requestCount)
    }

    /** A voice whose download failed (404) is fetched again on the next ask. */
    @Test
    fun failedVoiceIsFetchedAgainOnTheNextAsk() {
        server.setDispatcher(object : Dispatcher() {
            // Only the first request gets the 404. Every later request gets the three bytes.
            var first = true
            override fun dispatch(request: RecordedRequest) =
                if (first) MockResponse().setResponseCode(404).also { first = false }
                else MockResponse().setBody(Buffer().write(byteArrayOf(7, 8, 9)))
        })
        val url = server.url("/voice/gone-once.amr").toString()
        val download = Download(listener)
        download.setPlayVoiceListener(player)
        download.startDownLoad("m1", url, isMemoryCache = false)
        // Waits until the failure has reached onError, so the second call comes after the first
        // fetch has ended.
        awaitMain { failed.takeIf { it > 0 } }
        download.startDownLoad("m1", url, isMemoryCache = false)
        awaitMain { events.firstOrNull() }
        assertEquals(listOf("downloaded:m1"), events)
        // Both calls reached the server, so the failed fetch left nothing in the cache.
        assertEquals(2, server.requestCount)
    }
}
