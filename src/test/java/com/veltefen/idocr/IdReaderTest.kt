package com.veltefen.idocr

import com.didichuxing.security.eid.veltefen.VeltefenSdk
import com.didichuxing.upgrade.model.UpgradeData
import com.didichuxing.upgrade.model.UpgradeInfo
import com.veltefen.idocr.core.Logger2
import com.veltefen.idocr.core.SdkConfig
import com.veltefen.idocr.sdk.SdkCallbacks
import com.veltefen.idocr.sdk.listener.OnEidInitListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdReaderTest {

    /** A second init reuses the client; release drops it. */
    @Test
    fun eidClientLifecycle() {
        val seen = mutableListOf<String>()
        val listener = object : OnEidInitListener {
            override fun onSuccess() { seen += "ok" }
            override fun onFailed(errorCode: Int) { seen += "failed $errorCode" }
        }
        VeltefenSdk.init(RuntimeEnvironment.getApplication(), listener)
        val client = VeltefenSdk.client
        // The second init must keep the same client and still report success.
        VeltefenSdk.init(RuntimeEnvironment.getApplication(), listener)
        assertTrue(client === VeltefenSdk.client)
        VeltefenSdk.release()
        assertTrue(client.isReleased)
        assertNull(VeltefenSdk.client)
        // Both inits reported success and neither failed.
        assertEquals(listOf("ok", "ok"), seen)
    }

    /** The device hash is the upper-case MD5 of the device id; no id gives the all-F hash. */
    @Test
    fun deviceHash() {
        // With no context and no cached id there is no device id to hash.
        SdkConfig.appContext = null
        SdkConfig.cachedDeviceId = null
        assertEquals("F".repeat(32), SdkConfig.computeDeviceHash())
        SdkConfig.cachedDeviceId = "abc"
        // MD5 of "abc" is 900150983cd24fb0d6963f7d28e17f72, upper-cased here.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", SdkConfig.computeDeviceHash())
    }

    /** Only non-negative log calls reach the remote sink, and only when remote logging is on. */
    @Test
    fun remoteLogSink() {
        val lines = mutableListOf<String>()
        Logger2.remoteSink = object : SdkCallbacks.LogSink {
            override fun onLog(text: String) { lines += text }
            // Exceptions are not part of this check, so they are dropped.
            override fun onException(e: Exception) {}
        }
        Logger2.remoteLogging = true
        Logger2.log("a", 0)
        // A negative level is kept from the remote sink even with remote logging on.
        Logger2.log("b", -1)
        Logger2.remoteLogging = false
        Logger2.log("c", 0)
        assertEquals(listOf("a"), lines)
    }

    /** An upgrade entry with no value takes its fallback and says so. */
    @Test
    fun upgradeFallback() {
        val info = UpgradeInfo.create(UpgradeData().apply { fallbackValue = "1.2"; channel = "c" })
        assertEquals("1.2", info.value)
        assertTrue(info.usesFallback)
        // A set value means no fallback, even with no fallbackValue given.
        assertFalse(UpgradeInfo.create(UpgradeData().apply { value = "2" }).usesFallback)
    }
}
