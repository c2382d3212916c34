/*
 * Drives CommonAddressPresenter against a MockWebServer on /mapapi paths, with a recording View
 * fake in place of the page. Each test puts a canned response into answers for each path it uses.
 * The dispatcher stores every request body in bodies by path and answers 404 for paths without an
 * entry. Replies arrive off the main thread, so tests call idleUntil to drain the main looper
 * until the fake shows the expected change. tearDown clears the base-URL property and
 * CommonAddressModel's cache, and the picking test depends on that cache between presenter calls.
 */
package com.sdk.address.commute

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.didi.sdk.foundation.net.NetUrlUtil
import com.sdk.address.address.PoiSelectActivity
import com.sdk.address.address.model.CommonAddressModel
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.presenter.ICommonAddressContract
import com.sdk.poibase.AddressParam
import com.sdk.poibase.UserInfoProvider
import com.sdk.poibase.model.common.RpcCommonPoi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ConcurrentHashMap

/** Home and company on the common-address page: fetched, switch saved, deleted, picked. */
@RunWith(RobolectricTestRunner::class)
class CommonAddressPresenterTest {
    private val server = MockWebServer()
    /**
     * Canned responses keyed by request path; the test thread writes them and the server thread
     * reads them, so the map is concurrent.
     */
    private val answers = ConcurrentHashMap<String, MockResponse>()
    /**
     * Last request body for each path; a later call to the same path overwrites it.
     */
    private val bodies = ConcurrentHashMap<String, String>()

    /**
     * Records what the presenter pushes to the page. home and company start non-null, so a test
     * can tell a cleared value (null) from an untouched one. switch and loaded start null, which
     * means the matching call has not happened yet. cleared counts clearHomeCompany calls.
     */
    private class View : ICommonAddressContract.IView {
        var home: RpcCommonPoi? = RpcCommonPoi()
        var company: RpcCommonPoi? = RpcCommonPoi()
        var switch: Boolean? = null
        var loaded: Boolean? = null
        var cleared = 0
        // Returns false, so the view counts as alive for the whole test.
        override fun isDestroyed() = false
        override fun setHomeAndCompanySwitch(switchOn: Boolean) { switch = switchOn }
        override fun onCommonAddressLoaded(success: Boolean) { loaded = success }
        override fun setHomeAddress(poi: RpcCommonPoi?) { home = poi }
        override fun setCompanyAddress(poi: RpcCommonPoi?) { company = poi }
        override fun clearHomeCompany() { cleared++ }
        override fun showLoading(cancelable: Boolean) {}
        override fun hideLoading() {}
    }

    private val view = View()
    /**
     * The token tk and user id u1 are later looked for in request bodies.
     */
    private val param = AddressParam<Any, Any>().apply {
        getUserInfoCallback = object : UserInfoProvider {
            override fun getToken() = "tk"
            override fun getUserId() = "u1"
        }
    }
    private lateinit var presenter: CommonAddressPresenter

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                // The body is read as UTF-8 before answering; a second request to the same path
                // replaces the first.
                bodies[path] = request.body.readUtf8()
                // Paths with no canned answer get 404.
                return answers[path] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The base URL is set through a system property, before the presenter is built, so its
        // requests reach this server.
        System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
        presenter = CommonAddressPresenter(view, RuntimeEnvironment.getApplication(), param)
    }

    @After
    fun tearDown() {
        System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
        CommonAddressModel.clearCache()
        server.shutdown()
    }

    /**
     * Checks done every 20 ms while idling the main looper and gives up silently after 10 s. The
     * final idle runs anything posted in the same step in which the condition became true.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fetch(json: String) {
        answers["/mapapi/getcommonaddress"] = MockResponse().setBody(json)
        // Reset, so the wait below ends on this fetch's callback and not on one from an earlier
        // fetch.
        view.loaded = null
        presenter.getCommonAddress()
        idleUntil { view.loaded != null }
    }

    /** The first address of each type is shown; a type the server has none of is cleared. */
    @Test
    fun fetchShowsTheFirstHomeAndClearsTheMissingCompany() {
        // Two type-3 entries and no type-4 entry: home is expected to be A, the first entry, and
        // company null. homeCompanySwitch 1 maps to true.
        fetch("""{"errno":0,"homeCompanySwitch":1,"commonAddresses":[{"type":3,"displayName":"A"},{"type":3,"displayName":"B"}]}""")
        assertEquals(true, view.loaded)
        assertEquals(true, view.switch)
        assertEquals("A", view.home!!.displayName)
        assertNull(view.company)
        // The token from the UserInfoProvider must travel in the JSON request body.
        assertTrue(bodies["/mapapi/getcommonaddress"]!!.contains("\"token\":\"tk\""))
    }

    @Test
    fun fetchRefusedReportsNotLoaded() {
        // A nonzero errno counts as a refusal, so loaded becomes false.
        fetch("""{"errno":5}""")
        assertEquals(false, view.loaded)
        // home keeps its initial non-null value, so a refused fetch is expected to leave the home
        // address alone.
        assertTrue(view.home != null)
    }

    @Test
    fun switchIsShownOnlyOnceSaved() {
        answers["/mapapi/updatehomeandcompany"] = MockResponse().setBody("""{"errno":0}""")
        // The wait ends only when setHomeAndCompanySwitch is called, which the test expects to
        // happen once the save succeeds.
        presenter.syncCommonAddress(true)
        idleUntil { view.switch != null }
        assertEquals(true, view.switch)
        // true is sent as 1.
        assertTrue(bodies["/mapapi/updatehomeandcompany"]!!.contains("\"home_company_switch\":1"))

        answers["/mapapi/updatehomeandcompany"] = MockResponse().setBody("""{"errno":1}""")
        // With errno 1 the save fails: the view still shows true, and a toast reports the failure.
        presenter.syncCommonAddress(false)
        // The test waits on the toast because switch is already non-null from the first call.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(true, view.switch)
        assertEquals("Could not save the home and work setting", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteKeepsWhatTheServerStillHasAndRefusalToastsAnError() {
        // Loads H as home (type 3) and C as company (type 4) first, so the delete has something to
        // remove.
        fetch("""{"errno":0,"commonAddresses":[{"type":3,"displayName":"H"},{"type":4,"displayName":"C"}]}""")
        answers["/mapapi/deletehomeandcompany"] = MockResponse().setBody("""{"errno":0}""")
        presenter.deleteHomeCompany(4)
        // Waits for clearHomeCompany, which is expected after a successful delete; company is then
        // null, and home still shows H.
        idleUntil { view.cleared > 0 }
        assertEquals("H", view.home!!.displayName)
        assertNull(view.company)
        assertTrue(bodies["/mapapi/deletehomeandcompany"]!!.contains("\"type\":4"))
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())

        // HTTP 500 makes the delete fail. The test expects a generic error toast and no further
        // clearHomeCompany call, so cleared stays 1.
        answers["/mapapi/deletehomeandcompany"] = MockResponse().setResponseCode(500)
        presenter.deleteHomeCompany(3)
        // The count must go above 1 because the Deleted toast from the first delete is already
        // counted.
        idleUntil { ShadowToast.shownToastCount() > 1 }
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertEquals(1, view.cleared)
    }

    /** The picker saves the place as home; back on the page the cache shows it. */
    @Test
    fun placePickedAsHomeIsSavedAndShown() {
        // The picker's text search returns one place, p1 Home St; saving it goes to
        // updatehomeandcompany.
        answers["/mapapi/textsearch"] = MockResponse().setBody("""{"errno":0,"rec_poi_list":[{"base_info":{"poi_id":"p1","displayname":"Home St","lat":1.0,"lng":2.0}}]}""")
        answers["/mapapi/updatehomeandcompany"] = MockResponse().setBody("""{"errno":0}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Type 3 is home; the presenter is expected to start the picker for a result with request
        // code 101.
        presenter.goToSelectPoi(host, 3, false, 0)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(101, started.requestCode)
        val picker = Robolectric.buildActivity(PoiSelectActivity::class.java, started.intent).setup().get()
        ((picker.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.widget.EditText).setText("home")
        // The second child of the root view is the result list.
        val list = picker.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
            .let { (it as android.view.ViewGroup).getChildAt(1) as android.widget.ListView }
        idleUntil { list.adapter.count > 0 }
        // Tapping row 0 picks p1; the picker is expected to save it and finish, and the next wait
        // checks that it finishes.
        list.performItemClick(null, 0, 0)
        idleUntil { picker.isFinishing }
        assertTrue(bodies["/mapapi/updatehomeandcompany"]!!.contains("\"poi_id\":\"p1\""))
        // Hands the picker's result intent back to the presenter as the host would; home is then
        // expected to show Home St, with company null.
        presenter.onActivityResult(101, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("Home St", view.home!!.displayName)
        assertNull(view.company)
    }
}
