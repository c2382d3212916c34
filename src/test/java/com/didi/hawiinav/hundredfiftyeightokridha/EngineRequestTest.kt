/*
 * Checks that EngineManager, once initialised with a host, creates its cache directory, reports
 * ready and passes the host's callback config to each route request. It also checks that UrlSigner
 * changes a URL only while the global encryption flag is on.
 */
package com.didi.hawiinav.hundredfiftyeightokridha

import com.didi.hawiinav.core.engine.car.CarEngine
import com.didi.hawiinav.core.route.CallbackConfig
import com.didi.hawiinav.sign.UrlSigner
import com.didi.map.constant.HostConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EngineRequestTest {

    @Test
    fun routeRequestsCarryTheHostsCallbackConfig() {
        val config = CallbackConfig()
        val host = object : EngineHost {
            override fun getEngine() = CarEngine()
            override fun getCallbackConfig() = config
            override fun isEngineReady() = true
        }
        val manager = EngineManager()
        manager.init(host, RuntimeEnvironment.getApplication())
        assertTrue(File(manager.cacheDir).isDirectory)
        assertTrue(manager.isReady)
        assertSame(config, manager.createRouteRequest().config)
        // The pickup type maps to a fixed label.
        assertEquals("\u4e0a\u8f66\u70b9", EngineManager.getPointLabel(EngineManager.TYPE_PICKUP))
    }

    @Test
    fun signerSignsAUrlOnlyWhenEncryptionIsOn() {
        val signer = UrlSigner()
        assertEquals("/route?x=1", signer.signUrl("/route?x=1"))
        assertNull(signer.signUrl(null))
        assertNull(signer.payload)

        // The flag is process-wide, so the finally block resets it for later tests.
        HostConstant.ISENCRYPT = true
        try {
            assertNull(signer.signUrl(null))
            assertNull(signer.payload)
            // With encryption on, a signed URL becomes a token query and the signer keeps a
            // 32-byte payload; a null URL still leaves no payload.
            assertTrue(signer.signUrl("/route?x=1")!!.startsWith("?token="))
            assertEquals(32, signer.payload.size)
        } finally {
            HostConstant.ISENCRYPT = false
        }
    }
}
