/*
 * Tests the sug place search: SugPoiSearchManager starts SugSearchActivity for a caller, and a
 * caller-supplied DistanceFilter decides whether a tapped place is handed back. tapStation starts
 * a MockWebServer that answers the text search for "sta" with one station and points NetUrlUtil at
 * it through a system property. It then launches the search from a host activity, builds the
 * started page from the recorded intent, types the query and taps the first result. Tests check
 * the distance the filter saw, the result handed back or the request path. tearDown clears the
 * property, resets the sug driver config and shuts the server.
 */
package com.didi.sdk.foundation.map

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import com.didi.map.sug.business.data.POI
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.map.sug.business.view.SugSearchActivity
import com.didi.sdk.business.api.ApiManager
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.api.SugDriverConfig
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picking a place on the sug search page, with the distance check the caller asks for. */
@RunWith(RobolectricTestRunner::class)
class SugPoiSearchManagerTest {
    /**
     * Started only inside tapStation; tearDown shuts it down either way.
     */
    private val server = MockWebServer()
    /**
     * Paths of text-search requests that got the station answer.
     */
    private val searched = ArrayList<String>()

    @After
    fun tearDown() {
        System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
        ApiManager.getInstance().setSugDriverConfig(SugDriverConfig.fromDriverInfo())
        server.shutdown()
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks; on timeout
     * it just returns, and the next assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The deep link opens the sug search page from the launcher. */
    @Test
    fun selectPoiLinkOpensTheSugSearchPage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).setData(Uri.parse("hhdriver://selectpoi"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(SugSearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** Opens the search page for the filter (re-created first if asked), types "sta", which the server answers with one station, and taps it. */
    private fun tapStation(from: LocationServiceProvider.LatLng, filter: MapServiceProvider.DistanceFilter, recreate: Boolean = false): SugSearchActivity<*> {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/mapapi/textsearch") && request.body.readUtf8().contains("\"query\":\"sta\""))
                    // One station at 39.91, 116.3 in city 1.
                    MockResponse().also { searched += request.path!! }.setBody("""{"errno":0,"result":[{"poiName":"Station","latitude":39.91,"longitude":116.3,"poiCityId":1}]}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Request code 7 travels with the search and reaches the filter as its code argument.
        SugPoiSearchManager.searchPoi(host, "Where to", 7, from, distanceFilter = filter)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        val controller = Robolectric.buildActivity(SugSearchActivity::class.java, started.intent).setup()
        // With recreate, the page is destroyed and rebuilt from the same intent before use, so the
        // filter must survive recreation.
        val page = (if (recreate) controller.recreate() else controller).get()
        // The page's first child is the query field and its second the result list.
        val root = page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        (root.getChildAt(0) as EditText).setText("sta")
        val list = root.getChildAt(1) as ListView
        idleUntil { list.adapter.count > 0 }
        list.performItemClick(null, 0, 0)
        return page
    }

    @Test
    fun placeFoundAndNearEnoughGoesBackToTheCaller() {
        val distances = ArrayList<Int>()
        // From 39.9 to the station at 39.91 on the same longitude is 0.01 degree of latitude,
        // about 1112 m. That falls within 1100..1125 and under 5000, and the code is 7, so the
        // place is accepted.
        val page = tapStation(LocationServiceProvider.LatLng(39.9, 116.3),
            MapServiceProvider.DistanceFilter { _, distance, code -> distances += distance; code == 7 && distance < 5000 })
        idleUntil { page.isFinishing }
        assertEquals(1, distances.size)
        assertTrue(distances[0] in 1100..1125)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val poi = SugPoiSearchManager.parseActivityResult(shadowOf(page).resultIntent)!!
        assertEquals("Station", poi.name)
        // The server's poiCityId 1 comes back as the string "1".
        assertEquals("1", poi.cityId)
    }

    /** A city list host on the driver info wins over the configured one for the text search too. */
    @Test
    fun textSearchGoesToTheDriverInfoHost() {
        // The driver info carries a city list host whose path is "/driver"; the text search must
        // then use that path prefix rather than the configured one.
        ApiManager.getInstance().setSugDriverConfig(SugDriverConfig { SugDriverInfo().apply { cityListHost = "https://sug.example/driver" } })
        tapStation(LocationServiceProvider.LatLng(39.9, 116.3), MapServiceProvider.DistanceFilter { _, _, _ -> true })
        assertEquals(listOf("/driver/mapapi/textsearch"), searched)
    }

    /** A page re-created (e.g. turned) while open still checks the place before handing it back. */
    @Test
    fun placeOnARecreatedPageIsStillChecked() {
        val distances = ArrayList<Int>()
        // The start is the station itself, so the distance is 0; the filter rejects it, and the
        // page stays open.
        val page = tapStation(LocationServiceProvider.LatLng(39.91, 116.3),
            MapServiceProvider.DistanceFilter { _, distance, _ -> distances += distance; false }, recreate = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), distances)
        assertFalse(page.isFinishing)
    }

    @Test
    fun distanceCheckRules() {
        val context = RuntimeEnvironment.getApplication()
        val seen = ArrayList<Int>()
        val filter = MapServiceProvider.DistanceFilter { _, distance, _ -> seen += distance; true }
        // Each checker is given the same place at 39.9, 116.3.
        val poi = POI().apply { latitude = 39.9; longitude = 116.3 }
        val results = ArrayList<Boolean>()
        // the place is the reference point itself: the filter decides on 0 without a route request
        SugPoiSearchManager.DistanceChecker(1, filter, LocationServiceProvider.LatLng(39.9, 116.3))
            .checkDistance(context, poi) { results += it }
        // no reference point: rejected, the filter not asked
        SugPoiSearchManager.DistanceChecker(1, filter, null).checkDistance(context, poi) { results += it }
        // a route but no filter to judge it: rejected
        SugPoiSearchManager.DistanceChecker(1, null, LocationServiceProvider.LatLng(40.0, 116.3))
            .checkDistance(context, poi) { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false, false), results)
        // Only the first checker consulted the filter, and it did so with 0.
        assertEquals(listOf(0), seen)
        // Both a null intent and an intent without a result give null.
        assertNull(SugPoiSearchManager.parseActivityResult(null))
        assertNull(SugPoiSearchManager.parseActivityResult(Intent()))
    }
}
