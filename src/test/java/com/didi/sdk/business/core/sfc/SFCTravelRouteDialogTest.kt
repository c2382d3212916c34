/*
 * Tests the route-schedule dialog of the before-travel page against a MockWebServer that
 * NetUrlUtil points the app at. The dispatcher cuts each request path down to its last segment,
 * answers from the answers map or with an empty object, and records the scripted calls with their
 * bodies in sent so a test can wait for them and inspect them. One test scripts a query with one
 * schedule and a successful change, clicks the schedule's button, then waits for the change
 * request and for the dialog to be removed. The other scripts a failing query and checks that no
 * dialog appears.
 */
package com.didi.sdk.business.core.sfc

import android.content.Intent
import android.widget.Button
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.business.core.sfc.pre.dialog.SFCTravelRouteScheduleDialogFragment
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** The before-travel page asks for the route dialog; a chosen schedule switches the route. */
@RunWith(RobolectricTestRunner::class)
class SFCTravelRouteDialogTest {

    private val server = MockWebServer()
    private val answers = mutableMapOf<String, String>()
    /**
     * The dispatcher runs on the server's threads while the test reads on the main thread, so this
     * list must tolerate concurrent access.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // The app's start sets this up once per process; a test's new Application needs it again
        // so the dialog finds the activity on top.
        AppContextProvider.getInstance().init(RuntimeEnvironment.getApplication())
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // For "/a/b/dQueryTravelRoute?x=1" this gives "dQueryTravelRoute", the key used in
                // answers.
                val api = request.path!!.substringBefore('?').substringAfterLast('/')
                // Only scripted APIs are recorded, so waiting on sent waits for those calls and
                // not for any unrelated request; the body is the form data, such as travel_id=t1.
                if (api in answers) sent += api + "?" + request.body.readUtf8()
                return MockResponse().setBody(answers[api] ?: "{}")
            }
        })
        server.start()
        // The base URL must be set before the page opens so its first query reaches this server.
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared so later tests do not send requests to a server that is shut down.
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun openPage() = Robolectric.buildActivity(
        SFCTravelBeforeDetailActivity::class.java,
        Intent().putExtra(SFCTravelBeforeDetailActivity.EXTRA_TRAVEL_ID, "t1")
    ).setup().get()

    @Test
    fun aChosenScheduleSwitchesTheRouteAndClosesTheDialog() {
        answers["dQueryTravelRoute"] = """{"errno":0,"data":{"title":"Switch route?",
            "schedule_list":[{"text":"Pick up A first","oid":"o1","ch_type":"2","button":"Switch"}]}}"""
        answers["dChangeTravelRoute"] = """{"errno":0,"data":{"id":"r2"}}"""
        val page = openPage()
        val dialog = awaitMain {
            page.supportFragmentManager.fragments.filterIsInstance<SFCTravelRouteScheduleDialogFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        // The button is taken as the second child of the schedule list; the safe cast gives null
        // until that child is a Button, so the wait repeats.
        val button = awaitMain { dialog.view!!.findViewById<android.view.ViewGroup>(R.id.travel_route_dialog_schedule_list_view).getChildAt(1) as? Button }
        assertEquals("Switch", button.text)
        button.performClick()
        awaitMain { sent.find { it.startsWith("dChangeTravelRoute") } }
        // takeIf { it } turns false into null, so the wait lasts until no dialog fragment remains.
        awaitMain { page.supportFragmentManager.fragments.none { it is SFCTravelRouteScheduleDialogFragment }.takeIf { it } }
        val change = sent.first { it.startsWith("dChangeTravelRoute") }
        // The recorded request is the failure message, so a mismatch shows exactly what was sent.
        assertTrue(change, change.contains("travel_id=t1") && change.contains("oid=o1") && change.contains("ch_type=2"))
    }

    @Test
    fun noDialogWhenTheQueryFails() {
        answers["dQueryTravelRoute"] = """{"errno":1,"errmsg":"no route"}"""
        val page = openPage()
        // This first waits for the query to be sent, then gives the response time to arrive and
        // idles the main looper so any posted callback runs before the check.
        awaitMain { sent.firstOrNull() }
        Thread.sleep(200)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.fragments.none { it is SFCTravelRouteScheduleDialogFragment })
    }
}
