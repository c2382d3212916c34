/*
 * Pins the URL and the sign that KopRequestBuilder produces from plain and sign-only params, once
 * TrackerEnv holds app key "k" and secret "s".
 */
package com.didichuxing.tracklib

import com.didichuxing.tracklib.component.http.signing.KopRequestBuilder
import com.didichuxing.tracklib.hundredfiftyeightyxzssxg.TrackerEnv
import com.didichuxing.tracklib.util.Md5Util
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KopRequestSigningTest {

    @Test
    fun theUrlCarriesSortedParamsAndASignOverThemAndTheSignOnlyParamsWithTheSecret() {
        TrackerEnv.init(object : ITrackerContext {
            override fun getAppKey() = "k"
            override fun getAppSecret() = "s"
            override fun getAppSource() = AppSource.DIDI_DRIVER
        })
        val builder = KopRequestBuilder()
        builder.putParam("b", "2 3")
        builder.putParam("a", "")
        builder.putSignParam("x", "y")

        // The sign input is the secret, then each sorted key and value with no separator ("a",
        // "-1", "b", "2 3"), then the sign-only "x", "y", then the secret again. The empty value
        // of "a" shows as "-1" in both sign and URL; the space becomes "+" only in the URL, and
        // "x" stays out of it.
        val sign = Md5Util.md5("sa-1b2 3xys".toByteArray())
        assertEquals("a=-1&b=2+3&sign=$sign", builder.buildUrl())
    }
}
