/*
 * Checks that JsBridge.registerContextParams puts into ContextParamsRegistry a provider that
 * merges the client's token into its params. Each call replaces the provider set by the previous
 * one, so the three steps run in order on the same registry.
 */
package com.kf.universal.base

import android.content.Context
import com.kf.universal.base.bridge.JsBridge
import com.kf.universal.base.bridge.provider.ContextParamsProvider
import com.kf.universal.base.registry.ContextParamsRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    /** The registered params always carry the token; the client's own "token" wins; none gives "". */
    @Test
    fun contextParamsCarryTheToken() {
        val context = RuntimeEnvironment.getApplication()
        JsBridge.getInstance().registerContextParams(object : ContextParamsProvider {
            override fun getParams(context: Context) = hashMapOf<String, Any>("city" to 1)
            override fun getToken(context: Context) = "t1"
        })
        // The token from getToken is added to the client's own map, giving both "token" and
        // "city".
        assertEquals(mapOf("token" to "t1", "city" to 1), ContextParamsRegistry.getProvider().getParams(context))
        JsBridge.getInstance().registerContextParams(object : ContextParamsProvider {
            override fun getParams(context: Context) = hashMapOf<String, Any>("token" to "own")
            override fun getToken(context: Context) = "t2"
        })
        // The client's map already holds "token", so its value is kept over getToken's "t2".
        assertEquals("own", ContextParamsRegistry.getProvider().getParams(context)["token"])
        // With no provider the registry still answers, with only an empty token.
        JsBridge.getInstance().registerContextParams(null)
        assertEquals(mapOf("token" to ""), ContextParamsRegistry.getProvider().getParams(context))
    }
}
