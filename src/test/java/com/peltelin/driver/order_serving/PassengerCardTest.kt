/*
 * Tests the passenger card of the serving page opened with openOrder for o1: the serial order
 * panel, its chat button and IM session, the jump to TravelDetailActivity, and the voice
 * assistant. The MockWebServer answers dGetTripInfo requests with whatever tripAnswer holds at
 * that moment and every other path with errno 0, so a test sets tripAnswer before it triggers a
 * trip lookup. Serial orders arrive by broadcast and the main looper is idled to handle them,
 * while trip answers come back asynchronously, so awaitMain waits for the resulting view state.
 * Omega events are cleared in setUp so each test counts only its own.
 */
package com.peltelin.driver.order_serving

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.didi.beatles.im.IMEngine
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.traveldetail.TravelDetailActivity
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantShowType
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView
import com.peltelin.driver.testing.awaitMain
import com.peltelin.driver.testing.openOrder
import com.peltelin.driver.testing.trip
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
import org.robolectric.Shadows.shadowOf

/** The passenger card of the serving page: the serial order's panel and the voice assistant. */
@RunWith(RobolectricTestRunner::class)
class PassengerCardTest {

    private val server = MockWebServer()
    /**
     * Volatile because the server's dispatcher reads it on its own thread while the test thread
     * changes it.
     */
    @Volatile private var tripAnswer = "{\"errno\":0}"

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is cut off first, so a dGetTripInfo request that carries
                // parameters still gets tripAnswer.
                if (!request.path!!.substringBefore('?').endsWith("dGetTripInfo")) return MockResponse().setBody("{\"errno\":0}")
                return MockResponse().setBody(tripAnswer)
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        OmegaSDK.clearEvents()
    }

    @After
    fun tearDown() {
        // Signs the driver out and empties the order cache so the next test starts signed out with
        // no cached orders.
        DriverInfoService.getInstance().logout()
        OrderCache.getInstance().clear()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun page() = openOrder("o1")

    private fun serialOrderCame(oid: String) {
        // The serial order's id travels as an extra of the broadcast.
        BroadcastHelper.sendBroadcast("action_serial_received_view_show") { it.putExtra("param_serial_strive_oid", oid) }
        // Idles the main looper so the receiver has updated the panel before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun serialOrderPanelShowsChatAndOpensDetail() {
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("u1", "p", "tok", "d1", "", "", "", false))
        tripAnswer = """{"errno":0,"travel_list":{"order_list":[{"oid":"o9","passenger_id":"p9","im_control_info":{"im_status":1}}]}}"""
        val controller = page()
        val page = controller.get()
        val panel = page.findViewById<SubPassengerInfoView>(R.id.passenger_card_sub_passenger)
        // The panel stays hidden until a serial order arrives.
        assertEquals(View.GONE, panel.visibility)
        serialOrderCame("o9")
        assertEquals(View.VISIBLE, panel.visibility)
        // The panel title shows the serial finish button text.
        assertEquals(page.getString(R.string.hh_main_serial_finish_btn), page.findViewById<TextView>(R.id.sub_psg_title).text.toString())
        val contact = page.findViewById<View>(R.id.sub_psg_contact_btn)
        // The contact button shows only after the trip answer for o9 arrives.
        awaitMain { contact.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(contact.isEnabled)
        // The session comes from the signed-in uid u1, passenger p9 from the answer and order o9;
        // the panel keeps the same id.
        val session = IMEngine.getInstance().getSessionId("u1", "p9", "o9")
        assertEquals(session, panel.imSessionId)
        // Pausing and resuming the page syncs the panel's IM session again, so it is the last one
        // synced.
        controller.pause().resume()
        assertEquals(session, IMEngine.getInstance().syncedSessions.last())

        // Clicking the title starts TravelDetailActivity with o9 as its order id.
        page.findViewById<View>(R.id.sub_psg_title).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(TravelDetailActivity::class.java.name, started.component!!.className)
        assertEquals("o9", started.getStringExtra(TravelDetailActivity.PARAMS_OID))
        page.findViewById<View>(R.id.sub_psg_title).performClick()
        // The title was clicked twice but only one serial_travel_detail jump event was recorded.
        assertEquals(1, OmegaSDK.getEvents().count { it.eventId == "hh_serving_page_jump" && it.attrs["page"] == "serial_travel_detail" })

        // Cancelling the serial order hides the panel again.
        BroadcastHelper.sendBroadcast("action_serial_order_canceled")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, panel.visibility)
    }

    /**
     * Without a signed-in driver the chat button shows disabled with no session; a failed trip answer
     * or one without the order takes the button away and leaves no order to refresh the chat of.
     */
    @Test
    fun noChatWhenSignedOutAndNoInfoOnFailedTrip() {
        val found = """{"errno":0,"travel_list":{"order_list":[{"oid":"o9","passenger_id":"p9","im_control_info":{"im_status":1}}]}}"""
        tripAnswer = found
        val controller = page()
        val page = controller.get()
        val panel = page.findViewById<SubPassengerInfoView>(R.id.passenger_card_sub_passenger)
        val contact = page.findViewById<View>(R.id.sub_psg_contact_btn)
        serialOrderCame("o9")
        awaitMain { contact.takeIf { it.visibility == View.VISIBLE } }
        // Signed out, the button shows but is disabled and the panel holds session 0.
        assertFalse(contact.isEnabled)
        assertEquals(0L, panel.imSessionId)

        // errno 500 for o8 takes the button away.
        tripAnswer = """{"errno":500}"""
        serialOrderCame("o8")
        awaitMain { contact.takeIf { it.visibility == View.GONE } }
        tripAnswer = found
        serialOrderCame("o9")
        awaitMain { contact.takeIf { it.visibility == View.VISIBLE } }
        // This answer lists only o9, so the lookup for o8 finds no order and hides the button.
        tripAnswer = """{"errno":0,"travel_list":{"order_list":[{"oid":"o9"}]}}"""
        serialOrderCame("o8")
        awaitMain { contact.takeIf { it.visibility == View.GONE } }
        // No order is left to refresh the chat of, so resuming syncs no new session.
        val synced = IMEngine.getInstance().syncedSessions.size
        controller.pause().resume()
        assertEquals(synced, IMEngine.getInstance().syncedSessions.size)
        // The panel itself stays visible even though its chat button is gone.
        assertEquals(View.VISIBLE, panel.visibility)
    }

    /** The voice assistant shows for the running order (tracked once); with no trip recording its mic is abnormal. */
    @Test
    fun voiceAssistantShowsForRunningOrder() {
        // The trip answer lists o1 as status 5, the running order.
        tripAnswer = trip("""{"oid":"o1","status":5}""")
        val controller = page()
        val mic = controller.get().findViewById<VoiceAssistantView>(R.id.passenger_card_voice_assistant)
        awaitMain { mic.takeIf { it.visibility == View.VISIBLE } }
        // After pause and resume there is still one card event for o1.
        controller.pause().resume()
        assertEquals(listOf("o1"), OmegaSDK.getEvents().filter { it.eventId == "hh_voice_assistant_card_sw" }.map { it.attrs["order_id"] })
        // The answer holds no trip recording, so clicking the mic puts it in the abnormal state.
        mic.performClick()
        assertEquals(VoiceAssistantShowType.SHOW_TYPE_ABNORMAL, mic.showType)
        assertEquals(controller.get().getString(R.string.hh_voice_assistant_abnormal), mic.text.toString())
    }
}
