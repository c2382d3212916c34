/*
 * Tests the listen mode held by the ModeSettings singleton against a MockWebServer. The server
 * records every dSetListenMode body in sets and answers gets and sets from swappable responses.
 * setUp registers a listener that logs each change or error into heard. awaitHeard waits on the
 * main thread until enough events have arrived, so each step waits for the previous request to
 * finish. tearDown clears the mode state and wipes the stored location through reflection, so
 * every test starts with no mode and no position.
 */
package com.didi.sdk.business.core.modesettings

import android.location.Location
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.broadorder.api.BroadOrderFilter
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager
import com.didi.sdk.business.core.broadorder.api.filter.FilterDataSource
import com.didi.sdk.business.core.locationreport.filter.CollectStatusFilter
import com.didi.sdk.business.core.modesettings.api.ModeSettings
import com.didi.sdk.business.core.modesettings.api.ModeSettingsService.ModeStateListener
import com.didi.sdk.business.core.modesettings.api.modeconstants.ModeRefreshError
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.msgbox.action.MsgClickRouter
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didichuxing.foundation.spi.ServiceLoader
import com.peltelin.driver.SchemeManager
import com.peltelin.driver.testing.awaitMain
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** The listen mode behind ModeSettings: the message click and the deep link switch it, the location filter follows it. */
@RunWith(RobolectricTestRunner::class)
class ModeSettingsTest {

    class OrderPage : FragmentActivity()

    private val server = MockWebServer()
    /**
     * Both lists are written from the server or callback threads and read by the test, hence
     * copy-on-write lists.
     */
    private val sets = CopyOnWriteArrayList<String>()
    private val heard = CopyOnWriteArrayList<String>()
    /**
     * Tests replace these responses before the request they should answer.
     */
    private var setAnswer = MockResponse().setBody("""{"errno":0}""")
    private var getAnswer = MockResponse().setBody("{}")
    private val modes = ModeSettings.getInstance()

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The body is read and recorded before setAnswer is returned, so sets lists set
                // requests in the order they arrived.
                request.path!!.contains("/dSetListenMode") -> setAnswer.also { sets += request.body.readUtf8() }
                request.path!!.contains("/dGetListenMode") -> getAnswer
                else -> MockResponse().setBody("{}")
            }
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        modes.addModeStateListener(object : ModeStateListener {
            override fun onModeChanged() { heard += "changed" }
            override fun onModeError(code: Int, msg: String) { heard += "error $code $msg" }
        }, false)
    }

    @After
    fun tearDown() {
        modes.clearModeState()
        CityLocationProvider::class.java.getDeclaredField("location").apply { isAccessible = true }
            .set(CityLocationProvider.getInstance(), null)
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /**
     * Returns the event list once it holds at least n entries, so callers can index the n-th
     * event.
     */
    private fun awaitHeard(n: Int) = awaitMain { heard.takeIf { it.size >= n } }

    /** A home-action message click sends the toggled mode; the listeners hear it and the location filter pauses listening until it is toggled back. */
    @Test
    fun messageClickTogglesTheModeThatTheLocationFilterFollows() {
        BroadOrderManager.getInstance().registerOrderPage(OrderPage::class.java)
        val page = Robolectric.buildActivity(OrderPage::class.java).setup().get()
        // The same CollectStatusFilter as in the filter test, so its block source shows how the
        // mode affects location reporting.
        val filter = ServiceLoader.load(BroadOrderFilter::class.java).first { it is CollectStatusFilter }

        // From an inactive mode the first click sends listen_mode 1. Once that is heard, the
        // filter blocks even on an order page, with source 2.
        MsgClickRouter.dispatchByType(page, MsgClickRouter.TYPE_HOME_ACTION, HomeMsg())
        awaitHeard(1)
        assertTrue(sets.single(), sets.single().contains("\"listen_mode\":1"))
        assertTrue(filter.filter(null))
        assertEquals(2, FilterDataSource.getInstance().source)

        // A second click toggles back: listen_mode 0 is sent, isAllowed is false and the filter
        // lets the stream through again.
        MsgClickRouter.dispatchByType(page, MsgClickRouter.TYPE_HOME_ACTION, HomeMsg())
        awaitHeard(2)
        assertTrue(sets[1], sets[1].contains("\"listen_mode\":0"))
        assertFalse(modes.isAllowed)
        assertFalse(filter.filter(null))
    }

    /** The modesetting link shows the switch with the fetched county setting (the chosen counties open the county page with the selection); turning it on sends the mode with the box as the county switch. */
    @Test
    fun deepLinkSwitchSendsTheModeWithTheCountySwitch() {
        // The fetched state has mode 0 and the county switch on. The %s in open_button_desc is
        // filled with the market county "Town", giving "Orders from Town".
        getAnswer = MockResponse().setBody("""{"errno":0,"data":{"listen_mode":0,"county_order":{"setting_items":{"county_region":
            {"switch":1,"open_button_desc":"Orders from %s","county_info":{"link":"https://h5.example/county","choose_county_info":
            {"market_county_info":{"county_desc":"Town"},"county_region_list":[{"county_id":"7","county_desc":"North"}]}}}}}}}""")
        // A position must exist before refreshing; without one, refresh sends nothing and reports
        // error 1, as the last test shows.
        CityLocationProvider.getInstance().update(Location("gps"))
        modes.refreshModeState()
        awaitHeard(1)

        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SchemeManager.getInstance().handleUri(Uri.parse("hhdriver://modesetting"))
        // The deep link opens the settings fragment on the activity in front, and the test waits
        // until its view exists.
        val root = awaitMain { page.supportFragmentManager.fragments.firstOrNull()?.view }
        val box = find(root) { it is CheckBox } as CheckBox
        assertEquals("Orders from Town", box.text.toString())
        assertTrue(box.isChecked)
        // The chosen counties show as "Selected: North". Tapping that row starts the county link
        // with the selection in the county_info query parameter.
        find(root) { it is TextView && it.text.toString() == "Selected: North" }!!.performClick()
        val county = shadowOf(page).nextStartedActivity.data!!
        assertEquals("h5.example", county.host)
        assertTrue(county.getQueryParameter("county_info")!!.contains("\"county_desc\":\"North\""))

        // Unchecking the box before turning on makes the send carry switch 0 along with
        // listen_mode 1.
        box.isChecked = false
        find(root) { it is TextView && it.text.toString() == "Turn on" }!!.performClick()
        awaitHeard(2)
        val body = sets.single()
        assertTrue(body, body.contains("\"listen_mode\":1") && body.contains("\"switch\":0"))
        assertTrue(modes.isModeActive)
    }

    /** A refresh with no position asks nothing; a failed or refused send keeps the mode; each tells its refresh error. */
    @Test
    fun failedRequestsKeepTheModeAndReportTheirError() {
        // No position is stored, so the refresh fails with error 1 without reaching the server.
        modes.refreshModeState()
        assertEquals("error 1 " + ModeRefreshError.convertToMsg(1), awaitHeard(1)[0])

        // An HTTP 500 reports error 2, and a reply with errno 1 reports error 3. Both leave the
        // mode inactive, and sets.size 2 shows both sends did reach the server.
        setAnswer = MockResponse().setResponseCode(500)
        modes.toggleMode()
        assertEquals("error 2 " + ModeRefreshError.convertToMsg(2), awaitHeard(2)[1])
        assertFalse(modes.isModeActive)

        setAnswer = MockResponse().setBody("""{"errno":1,"errmsg":"no"}""")
        modes.toggleMode()
        assertEquals("error 3 " + ModeRefreshError.convertToMsg(3), awaitHeard(3)[2])
        assertFalse(modes.isModeActive)
        assertEquals(2, sets.size)
    }

    /**
     * Depth-first, pre-order search that returns the first view, parent before children, for which
     * match is true, or null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
