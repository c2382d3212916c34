/*
 * Checks that a TTS model offered through the Android_detect_res_download toggle is downloaded,
 * checked against its MD5, and stored. A zip whose MD5 does not match is neither recorded nor
 * unpacked. Each test publishes the offer, then calls init, then watches ResStore.
 */
package com.didi.speech.res

import com.didi.drn.download.md5Of
import com.didi.drn.download.zipOf
import com.didi.speech.res.consts.SpeechResType
import com.didi.speech.res.store.ResStore
import com.didichuxing.apollo.sdk.ApolloSdk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SpeechResManagerTest {
    /**
     * One server per test instance; tearDown shuts it down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        ApolloSdk.clear()
        server.shutdown()
    }

    /**
     * The response is queued before the toggle is set, so the URL in the resList JSON already has
     * a body waiting.
     */
    private fun offer(version: Int, zip: ByteArray, md5: String) {
        server.enqueue(MockResponse().setBody(Buffer().write(zip)))
        val list = """[{"resType":"${SpeechResType.RES_TTS_MODEL_NEW}","version":$version,"url":"${server.url("/tts.zip")}","md5":"$md5"}]"""
        // resEnableTrack is 0 in every offer.
        ApolloSdk.setToggle("Android_detect_res_download", true, "", mapOf("resList" to list, "resEnableTrack" to 0))
    }

    /**
     * Polls up to 100 times at 50 ms, and returns the last version read even if the target was
     * never reached, so the caller's assert shows the real value.
     */
    private fun waitForVersion(version: Int): Int {
        repeat(100) {
            val now = ResStore.getInstance().getVersion(SpeechResType.RES_TTS_MODEL_NEW)
            if (now == version) return now
            Thread.sleep(50)
        }
        return ResStore.getInstance().getVersion(SpeechResType.RES_TTS_MODEL_NEW)
    }

    @Test
    fun aMissingModelIsFetchedAndThenFoundOnTheDevice() {
        val zip = zipOf("model.bin" to "weights")
        offer(3, zip, md5Of(zip))
        SpeechResManager.instance.init(RuntimeEnvironment.getApplication())

        assertEquals(3, waitForVersion(3))
        val res = SpeechResManager.instance.getTTSRes(SpeechResType.RES_TTS_MODEL_NEW)
        // The zip entry is unpacked under res.path with its content unchanged.
        assertEquals("weights", File(res.path, "model.bin").readText())
    }

    @Test
    fun aModelWithAnotherMD5IsNotKept() {
        // The MD5 "0" cannot match the zip's digest.
        offer(2, zipOf("model.bin" to "x"), "0")
        SpeechResManager.instance.init(RuntimeEnvironment.getApplication())

        // Blocks until the download has been requested, then the sleep gives the check time to
        // reject it.
        server.takeRequest()
        Thread.sleep(300)
        assertEquals(0, ResStore.getInstance().getVersion(SpeechResType.RES_TTS_MODEL_NEW))
        // Nothing is unpacked into the version 2 directory either.
        assertTrue(!File(ResStore.getInstance().getDir(SpeechResType.RES_TTS_MODEL_NEW, 2), "model.bin").exists())
    }
}
