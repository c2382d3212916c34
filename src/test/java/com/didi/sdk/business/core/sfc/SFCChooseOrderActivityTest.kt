/*
 * Opens SFCChooseOrderActivity against a per-test MockWebServer. The server answers the
 * choose-order page request with page, and any other API with its entry in answers, keyed by the
 * last path segment, or "{}". open() goes through the activity's start helper to capture the
 * intent and its travel id, then builds the activity from that intent. Responses arrive
 * asynchronously, so each check hands awaitMain a block that returns null until the view or
 * activity is in the expected state, and uses the value it returns.
 */
package com.didi.sdk.business.core.sfc

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.chooseorder.widget.SFCCancelTravelDialog
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order-choosing page loads the travel's orders; a failed load shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class SFCChooseOrderActivityTest {

    private val server = MockWebServer()
    /**
     * JUnit creates a new instance for each test, so page starts as "{}" every time until the test
     * sets it.
     */
    private var page = "{}"
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                MockResponse().setBody(if (request.path!!.substringBefore('?').endsWith("/dGetSfcChooseOrderPage")) page
                    else answers[request.path!!.substringBefore('?').substringAfterLast('/')] ?: "{}")
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun open(): SFCChooseOrderActivity {
        SFCChooseOrderActivity.start(RuntimeEnvironment.getApplication(), "t1")
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("t1", intent.getStringExtra(SFCChooseOrderActivity.EXTRA_TRAVEL_ID))
        // setup runs create, start and resume, which starts the page load.
        return Robolectric.buildActivity(SFCChooseOrderActivity::class.java, intent).setup().get()
    }

    @Test
    fun pageListsTheOrdersOfTheTravel() {
        // One section titled "On your way" holding one card. The list text joins them with a
        // newline.
        page = """{"errno":0,"pages":[{"title":"On your way","list":[{"card_info":{"title":"Airport, 2 seats"}}]}]}"""
        val orders = open().findViewById<TextView>(R.id.order_list)
        assertEquals("On your way\nAirport, 2 seats", awaitMain { orders.text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aFailedLoadShowsTheServerMessage() {
        // A non-zero errno with an errmsg. The page must show that errmsg and make the error view
        // visible.
        page = """{"errno":3002,"errmsg":"travel closed"}"""
        val error = open().findViewById<TextView>(R.id.error_text)
        assertEquals("travel closed", awaitMain { error.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(View.VISIBLE, error.visibility)
    }

    @Test
    fun theMoreMenuOpensTheCancelDialogWhoseCancelActionCancelsTheTravel() {
        // The pre-cancel info offers one more-menu entry named cancel_travel, and dCancelTravel
        // then answers with success.
        answers["dGetPreCancelTravelInfo"] = """{"errno":0,"data":{"more_menu":[{"name":"cancel_travel","text":"Cancel travel"}]}}"""
        answers["dCancelTravel"] = """{"errno":0}"""
        val activity = open()
        activity.findViewById<View>(R.id.more_button).performClick()
        // Waits until the dialog fragment is attached and has created its view.
        val dialog = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<SFCCancelTravelDialog>().firstOrNull()?.view }
        val grid = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // A RecyclerView has no child views until it is measured and laid out. measure(0, 0) is
        // unspecified, and the 1080 by 400 layout gives room for the first item.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 400)
        grid.getChildAt(0).performClick()
        // The successful dCancelTravel answer should finish the activity.
        awaitMain { activity.isFinishing.takeIf { it } }
        // The cancel dialog must also be gone from the fragment manager.
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<SFCCancelTravelDialog>())
    }
}
