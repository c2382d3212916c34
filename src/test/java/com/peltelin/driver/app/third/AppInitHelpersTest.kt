/*
 * Exercises the start's init helpers and the app's own requests against a local MockWebServer:
 * toggle fetch, city lookup, pay setup, ad tracks and agreement signing. The dispatcher answers
 * the toggle namespace query with togglesAnswer and dGeoReverse with geoAnswer, which tests may
 * replace. It answers dSignAgreement and any /t path with errno 0 and every other path with 404.
 * Only answered requests are kept in requests, which sent() filters by a path fragment. tearDown
 * signs out and clears the base-URL property, the toggles and the city id, so each test starts
 * from the same state.
 */
package com.peltelin.driver.app.third

import android.location.Location
import android.os.Looper
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.PayManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didichuxing.apollo.sdk.ApolloSdk
import com.peltelin.driver.app.providerdelegate.api.SignAgreementBiz
import com.peltelin.driver.app.third.hundredfiftyeighteyorgv.LocationInitHelper
import com.peltelin.driver.splash.api.AdTrackHelper
import com.peltelin.driver.testing.awaitMain
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** The init helpers the start runs, and the app's requests, against a local server. */
@RunWith(RobolectricTestRunner::class)
class AppInitHelpersTest {

    private val server = MockWebServer()
    /**
     * Filled on the server's thread and read by the test thread, hence a copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Toggle hh_t1 allowed with param k=3, which the sign-in test reads back.
     */
    private var togglesAnswer = MockResponse().setBody("""{"errno":0,"toggles":[{"name":"hh_t1","allow":true,"group":"g","params":{"k":3}}]}""")
    /**
     * Carries a top-level city_id "1" and a data.city_id "5"; the expected result is "5".
     */
    private var geoAnswer = MockResponse().setBody("""{"errno":0,"city_id":"1","data":{"city_id":"5"}}""")

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    // The toggle request goes to the server root with its query, so the match is
                    // on "/?ns=gulf_driver".
                    path.startsWith("/?ns=gulf_driver") -> togglesAnswer.also { requests += request }
                    path.endsWith("dGeoReverse/index") -> geoAnswer.also { requests += request }
                    // The "/t" prefix catches the ad track paths /t1 and /t2.
                    path.endsWith("dSignAgreement/index") || path.startsWith("/t") -> MockResponse().setBody("""{"errno":0}""").also { requests += request }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The network layer finds the server through this system property rather than a setter.
        System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
    }

    /**
     * Matches anywhere in the path, including the query, so "pid=pid7" finds the toggle request by
     * its parameter.
     */
    private fun sent(part: String) = requests.filter { it.path!!.contains(part) }

    @After
    fun tearDown() {
        DriverInfoService.getInstance().logout()
        System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
        server.shutdown()
        ApolloSdk.clear()
        CityLocationProvider.getInstance().setCityId("")
    }

    /** A sign-in refreshes the toggles with the driver's params; a failed fetch keeps them. */
    @Test
    fun signInFetchesTogglesAndAFailedFetchKeepsThem() {
        // The driver's "city9" and "pid7" are expected as registered_city and pid in the toggle
        // request the sign-in sets off.
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("u", "p", "tk", "1", "c2", "city9", "pid7", false))
        // Waits until both the toggle is applied and its request is recorded, so the checks below
        // see both.
        awaitMain { ApolloSdk.getToggle("hh_t1").takeIf { it.allow() && sent("pid=pid7").isNotEmpty() } }
        assertEquals(3, ApolloSdk.getToggle("hh_t1").experiment.getParam("k", 0))
        val url = sent("pid=pid7").single().requestUrl!!
        assertEquals("pid7", url.queryParameter("pid"))
        assertEquals("city9", url.queryParameter("registered_city"))

        // From here the toggle server fails with 500.
        togglesAnswer = MockResponse().setResponseCode(500)
        // The count before the sign-out; the sign-out's fetch is then awaited at that index, e.g.
        // the second request when one was sent.
        val fetched = sent("ns=").size
        DriverInfoService.getInstance().logout()
        awaitMain { sent("ns=").getOrNull(fetched) }
        // The request is recorded before its failed answer is handled, so the sleep gives that
        // handling time before the toggle is checked.
        Thread.sleep(200)
        assertTrue(ApolloSdk.getToggle("hh_t1").allow())
    }

    /** The city id comes from the position: the answer's data wins over its top level. */
    @Test
    fun cityIdUpdatesFromThePosition() {
        // The position's latitude 30.5 must appear as lat=30.5 in the dGeoReverse body.
        CityLocationProvider.getInstance().update(Location("gps").apply { latitude = 30.5; longitude = 114.3 })
        LocationInitHelper.init(RuntimeEnvironment.getApplication())
        awaitMain { CityLocationProvider.getInstance().cityId.takeIf { it.isNotEmpty() } }
        assertEquals("5", CityLocationProvider.getInstance().cityId)
        assertTrue(sent("dGeoReverse").single().body.readUtf8().contains("lat=30.5"))
    }

    /** An answer without a usable city ("0") is asked again up to the retry count (3 while the toggle is off), then left. */
    @Test
    fun unusableCityIsRetriedThenLeft() {
        geoAnswer = MockResponse().setBody("""{"errno":0,"city_id":"0"}""")
        // A Location with no coordinates set; only the retry count matters here.
        CityLocationProvider.getInstance().update(Location("gps"))
        LocationInitHelper.init(RuntimeEnvironment.getApplication())
        // Index 3 is the fourth request: the first ask plus three retries while the toggle is off.
        awaitMain { sent("dGeoReverse").getOrNull(3) }
        // The sleep and the idle give any fifth request time to go out before the count must be
        // exactly 4.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, sent("dGeoReverse").size)
        // The unusable "0" is never stored, so the id stays at the empty value tearDown sets.
        assertEquals("", CityLocationProvider.getInstance().cityId)
    }

    /** The update interval and retry count follow their toggle (minutes), with fixed values while it is off. */
    @Test
    fun cityUpdateIntervalFollowsItsToggle() {
        // With the toggle off the interval is 20 minutes: 20 × 60 × 1000 = 1,200,000 ms.
        assertEquals(20 * 60 * 1000L, LocationInitHelper.getUpdateCityInterval())
        // time_interval 5 gives 5 × 60 × 1000 = 300,000 ms, and retry_count 1 replaces the fixed
        // 3.
        ApolloSdk.setToggle("hh_driver_update_city_id_config", true, "", mapOf("time_interval" to 5, "retry_count" to 1))
        assertEquals(5 * 60 * 1000L, LocationInitHelper.getUpdateCityInterval())
        assertEquals(1, LocationInitHelper.getMaxRetryGeoCount())
    }

    @Test
    fun payKnowsTheAppAtTheStart() {
        val provider = PayManager.getInstance().provider
        // The trace id wraps the product id between "101-" and "-001".
        assertEquals("101-${ApiConfig.getInstance().productId}-001", provider.traceId)
        assertEquals(BusinessEnv.getInstance().payHost, provider.payHost)
    }

    /** Ad tracks: each non-empty URL is posted; only the ad host's get the time stamp. */
    @Test
    fun adTracksArePostedWithTheTimeOnlyForTheAdHost() {
        // The empty URL is skipped, so only two track requests are expected; the two hosts are
        // told apart by path, /t1 and /t2.
        AdTrackHelper.doSendReq(arrayListOf("https://ads.example/t1", "", "https://other.example/t2"))
        awaitMain { sent("/t").getOrNull(1) }
        // Each body is read once here, since reading consumes it.
        val bodies = sent("/t").associate { it.path to it.body.readUtf8() }
        assertTrue(bodies["/t1"]!!.contains("st="))
        assertFalse(bodies["/t2"]!!.contains("st="))
    }

    @Test
    fun signAgreementPostsSceneDocAndCity() {
        // This city id must go out as city_id=8.
        CityLocationProvider.getInstance().setCityId("8")
        var answered: BaseNetResponse? = null
        // The call runs inside runBlocking; the answer still comes through the callback, which
        // sets answered.
        runBlocking {
            SignAgreementBiz.requestSignAgreement("privacy", "doc3", object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, response: BaseNetResponse?) { answered = response }
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
            })
        }
        awaitMain { answered }
        val body = sent("dSignAgreement").single().body.readUtf8()
        assertTrue(body.contains("scene=privacy") && body.contains("doc_id=doc3") && body.contains("city_id=8"))
    }
}
