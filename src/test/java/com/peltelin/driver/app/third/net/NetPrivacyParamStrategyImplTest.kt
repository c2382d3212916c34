package com.peltelin.driver.app.third.net

import android.net.Uri
import com.didi.sdk.foundation.net.util.removePrivacyParam
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remote privacy rules the start sets on the network layer (NetInitHelper). */
@RunWith(RobolectricTestRunner::class)
class NetPrivacyParamStrategyImplTest {

    /** The start's rule keeps its last config: an empty one is left for the other tests. */
    @After
    fun tearDown() {
        // Order matters: the empty config is set while the toggle is still on, and only then are
        // the toggles cleared.
        ApolloSdk.setToggle(NetPrivacyParamStrategyImpl.PARAMS_CONTROL_KEY, true, "g", mapOf("config" to "{}"))
        ApolloSdk.clear()
    }

    /** The most specific rule key of a URL wins: authority + path, then path, authority, "*". */
    @Test
    fun rulesRemoveAndAddParamsOfMatchingUrls() {
        // The specific key removes imei and adds city_id; "*" removes lat from URLs that no other
        // key matches.
        ApolloSdk.setToggle(NetPrivacyParamStrategyImpl.PARAMS_CONTROL_KEY, true, "g", mapOf("config" to
            """{"api.example/dOrder":{"remove":{"params":["imei"]},"add":{"params":["city_id","unknown"]}},"*":{"remove":{"params":["lat"]}}}"""))
        val rule = NetPrivacyParamStrategyImpl()
        val params = mapOf<String, Any?>("imei" to "1", "lat" to 2.0, "oid" to "o")

        // Only the specific rule applies to this URL, so imei goes and lat stays.
        assertEquals(setOf("lat", "oid"), removePrivacyParam(params, "https://api.example/dOrder")!!.keys)
        // Falls to "*": lat goes, imei stays.
        assertEquals(setOf("imei", "oid"), removePrivacyParam(params, "https://other.example/x")!!.keys)
        // "unknown" has no value to add, so only city_id appears.
        assertEquals(setOf("city_id"), rule.getAddPrivacyParam("https://api.example/dOrder").keys)
    }

    /** Toggle off: no rule, nothing removed. */
    @Test
    fun toggleOffKeepsParams() {
        // No toggle is set in this test, so it is off.
        val rule = NetPrivacyParamStrategyImpl()
        assertFalse(rule.hasPrivacyParamConfig("https://api.example/dOrder"))
        assertTrue(rule.getAddPrivacyParam("https://api.example/dOrder").isEmpty())
    }

    @Test
    fun matchUriByAuthorityPathOrWildcard() {
        val uri = Uri.parse("https://api.example/dOrder?x=1")
        assertTrue(NetInitHelper.matchUri("api.example/dOrder", uri))
        // A key starting with "/" matches the path alone; the query is ignored.
        assertTrue(NetInitHelper.matchUri("/dOrder", uri))
        assertTrue(NetInitHelper.matchUri("*", uri))
        assertFalse(NetInitHelper.matchUri("api.example/other", uri))
        // An empty key matches nothing.
        assertFalse(NetInitHelper.matchUri("", uri))
    }
}
