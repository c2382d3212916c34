package com.didi.sdk.audiorecorder.speechdetect.proxy

import com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr.RsaEncrypter
import com.peltelin.driver.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultDetectProxyTest {

    /**
     * A start from idle first initialises the detector, then starts it; params reach it with the
     * SDK's public key, bad JSON does not; a stop ends the detection.
     */
    @Test
    fun aStartInitialisesTheDetectorThenDetects() {
        val proxy = DefaultDetectProxy(RuntimeEnvironment.getApplication())
        proxy.updateParams("""{"scene":"serving"}""")
        // Params alone do not create the client; it appears on the first start.
        assertNull(proxy.client)

        proxy.startDetect()
        // Starting is asynchronous; wait until detection is on.
        awaitMain { proxy.isDetecting.takeIf { it } }
        // The SDK's public key is added to the params the client receives.
        assertEquals(RsaEncrypter.publicKey, proxy.client.params.getString("pub_key"))

        // Text that is not JSON is ignored and the earlier params stay.
        proxy.updateParams("not json")
        assertEquals("serving", proxy.client.params.getString("scene"))

        proxy.stopDetect()
        assertFalse(proxy.isDetecting)
    }
}
