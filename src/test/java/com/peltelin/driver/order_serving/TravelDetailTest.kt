/*
 * Checks how the message click router chooses a page and how the travel detail page shows its
 * parts, against a MockWebServer that logs query-less paths and answers by path suffix.
 * openTripOrder starts travel detail for an order with no trip loaded, and trip end for one whose
 * page cached it with status 7. The tip, scene card, stopover and recommended-passenger views are
 * filled from three answers and hidden when those answers fail or carry no data. tearDown resets
 * only the order cache and the base URL; it does not destroy pages.
 */
package com.peltelin.driver.order_serving

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.core.msg.msgbox.action.MsgClickRouter
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.traveldetail.TravelDetailActivity
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity
import com.peltelin.driver.testing.awaitMain
import com.peltelin.driver.testing.openOrder
import com.peltelin.driver.testing.trip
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** An order opened from a message: the hub's order navigator takes it to its travel detail page. */
@RunWith(RobolectricTestRunner::class)
class TravelDetailTest {

    private val server = MockWebServer()
    /**
     * Added to on the server thread and read on the test thread, so a copy-on-write list is used.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                paths.add(path)
                // The first key that ends the path gives the answer; anything else gets errno 0.
                val answer = answers.entries.firstOrNull { path.endsWith(it.key) }?.value ?: "{\"errno\":0}"
                return MockResponse().setBody(answer)
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        OrderCache.getInstance().clear()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    @Test
    fun messageOpensOrderPage() {
        // With no trip loaded for o1 the router starts travel detail with the order id, as the
        // recorded started intent shows.
        MsgClickRouter.openTripOrder(RuntimeEnvironment.getApplication(), "o1", null, 0)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TravelDetailActivity::class.java.name, started.component!!.className)
        assertEquals("o1", started.getStringExtra(TravelDetailActivity.PARAMS_OID))
    }

    /** An order its page found finished opens its trip end page instead. */
    @Test
    fun finishedOrderOpensTripEnd() {
        answers["dGetTripInfo"] = trip("""{"oid":"o2","status":7}""")
        // Opening the page first puts o2 into OrderCache with status 7, and the router then sends
        // the message to trip end.
        openOrder("o2")
        awaitMain { OrderCache.getInstance().getOrder("o2") }
        MsgClickRouter.openTripOrder(RuntimeEnvironment.getApplication(), "o2", null, 0)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TripEndActivity::class.java.name, started.component!!.className)
        assertEquals("o2", started.getStringExtra(TripEndActivity.EXTRA_OID))
    }

    @Test
    fun pageShowsTipSceneCardAndStopover() {
        // A raw answer without the trip() helper: the tips sit on travel_list and the order
        // carries a stopover address.
        answers["dGetTripInfo"] = """{"errno":0,"travel_list":{"tips":{"text":"Drive safely","bg_color":"#FFEEEE"},
            "order_list":[{"oid":"o1","status":5,"stopover_addr":"Hall B"}]}}"""
        answers["dGetSceneCard"] = """{"errno":0,"data":{"right_card":{"title":"Airport pick-up"}}}"""
        // The url and ratio are given as well, but only the content text is checked.
        answers["dGetRecommendPsg"] = """{"errno":0,"data":{"content_style":{"text":"A passenger near you"},
            "btn_style":{"text":"See"},"url":"https://h5.example/psg","ratio":1.2}}"""
        val page = openOrder("o1").get()
        val recommend = page.findViewById<View>(R.id.travel_detail_recommend_psg)
        awaitMain { recommend.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("A passenger near you", page.findViewById<TextView>(R.id.recommend_content).text.toString())
        val stopover = page.findViewById<View>(R.id.travel_detail_stopover_point)
        awaitMain { stopover.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Hall B", page.findViewById<TextView>(R.id.arrive_stopover_point_address_tv).text.toString())
        assertEquals("Drive safely", page.findViewById<TextView>(R.id.trip_detail_tips).text.toString())
        // The scene card title is filled after the page opens, and an empty title is mapped to
        // null so awaitMain keeps waiting.
        assertEquals("Airport pick-up", awaitMain { page.findViewById<TextView>(R.id.scene_card_title).text?.toString()?.ifEmpty { null } })
        // Confirming the stopover sends dApplyArrived and hides the stopover view.
        page.findViewById<View>(R.id.arrive_stopover_point_confirm_btn).performClick()
        awaitMain { stopover.takeIf { it.visibility == View.GONE } }
        assertTrue(paths.any { it.endsWith("dApplyArrived") })
    }

    /** A failed scene card or trip answer hides the card and the tip; no stopover or recommend entry is offered. */
    @Test
    fun failedAnswersHideCardAndTip() {
        // The scene card fails with errno 500, and the trip answer has no tips and an order with
        // no status or stopover.
        answers["dGetSceneCard"] = """{"errno":500}"""
        answers["dGetTripInfo"] = """{"errno":0,"travel_list":{"order_list":[{"oid":"o1"}]}}"""
        val page = openOrder("o1").get()
        // Waits until at least two requests have been logged before the views are checked.
        awaitMain { paths.takeIf { it.size >= 2 } }
        val card = page.findViewById<View>(R.id.travel_detail_scene_card)
        awaitMain { card.takeIf { it.visibility == View.GONE } }
        assertEquals(View.GONE, page.findViewById<View>(R.id.travel_detail_tip_view).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.travel_detail_stopover_point).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.travel_detail_recommend_psg).visibility)
    }
}
