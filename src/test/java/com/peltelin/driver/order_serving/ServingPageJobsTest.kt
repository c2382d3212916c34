/*
 * Drives the travel detail and cancel confirm pages against a MockWebServer that logs each request
 * as path and body and answers from a map keyed by path suffix. Unmatched paths get errno 0. Each
 * test puts its answers in the map before opening a page, then waits with awaitMain on a view's
 * state or on the request log. The tests cover cancel confirmation, the confirm page closing on
 * its own order's departure change, binding and retry of the serial order card, and begin charge
 * on a carpool travel. tearDown clears the current order, the order cache and the route plan data
 * before it destroys the pages and stops the server.
 */
package com.peltelin.driver.order_serving

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.order.OrderInfo
import com.didi.sdk.business.core.broadorder.api.filter.SerialEvents
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.google.gson.Gson
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmActivity
import com.peltelin.driver.order_serving.carpool.intercept.RoutePlanUtil
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.traveldetail.TravelDetailActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/** The serving page's cancel confirm, serial order card and carpool passenger-aboard jobs. */
@RunWith(RobolectricTestRunner::class)
class ServingPageJobsTest {

    private val server = MockWebServer()
    /**
     * Each entry is the query-less path, a space and the body, so tests match "/dCancelOrder "
     * with its trailing space for the exact endpoint and look for form fields such as oid=o1 in
     * the body.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Keys are path suffixes; the first entry whose key ends the path gives the answer.
     */
    private val answers = mutableMapOf<String, String>()
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is dropped so that suffix matching sees only the endpoint name.
                val path = request.path!!.substringBefore('?')
                requests.add(path + " " + request.body.readUtf8())
                // With no matching key the answer is a bare errno 0.
                val answer = answers.entries.firstOrNull { path.endsWith(it.key) }?.value ?: "{\"errno\":0}"
                return MockResponse().setBody(answer)
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // These globals are set by the tests or filled by the page, so they are reset to keep one
        // test's order out of the next.
        ServingManager.getInstance().orderStore.currentOrder = null
        OrderCache.getInstance().clear()
        RoutePlanUtil.updateRoutePlanData(null)
        pages.forEach { it.pause().stop().destroy() }
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun page(oid: String, travelId: String? = null) = openOrder(oid, travelId).also { pages.add(it) }.get()

    /**
     * Builds the confirm page directly from an order id and a params_data JSON whose title the
     * page shows.
     */
    private fun confirmPage(oid: String) = Robolectric.buildActivity(CancelConfirmActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CancelConfirmActivity::class.java)
            .putExtra("params_oid", oid).putExtra("params_data", "{\"title\":\"Lose your bonus?\"}"))
        .setup().also { pages.add(it) }.get()

    @Test
    fun cancelFromServingPage() {
        answers["dGetTripInfo"] = trip("""{"oid":"o1","status":1}""")
        val cancel = page("o1").findViewById<View>(R.id.travel_detail_cancel)
        // The cancel button turns visible only once the trip answer is handled, so the test waits
        // for that before clicking.
        awaitMain { cancel.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // Robolectric records the started intent without launching it, so the confirm page is
        // built by hand from the same order id.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CancelConfirmActivity::class.java.name, started.component!!.className)
        assertEquals("o1", started.getStringExtra("params_oid"))

        val confirm = confirmPage("o1")
        assertEquals("Lose your bonus?", confirm.findViewById<TextView>(R.id.cancel_confirm_title).text.toString())
        confirm.findViewById<View>(R.id.cancel_confirm_btn).performClick()
        awaitMain { confirm.takeIf { it.isFinishing } }
        // The confirm click sends the cancel request with the order id in its body, and the page
        // finishes.
        assertTrue(requests.any { it.contains("/dCancelOrder ") && it.contains("oid=o1") })
    }

    /** A refused cancel keeps the page; a passenger's change closes it only for the order in service. */
    @Test
    fun confirmPageStaysUnlessItsOrderChanges() {
        // A nonzero errno with a message makes the cancel refused, and the page must stay open.
        answers["dCancelOrder"] = """{"errno":1010,"errmsg":"too late"}"""
        val confirm = confirmPage("o1")
        confirm.findViewById<View>(R.id.cancel_confirm_btn).performClick()
        awaitMain { requests.firstOrNull { it.contains("/dCancelOrder ") } }
        awaitMain { true }
        assertFalse(confirm.isFinishing)

        // A dynamic proxy of OrderInfo becomes the current order. getOrderId returns o1, other
        // String getters return null, primitive getters return false or zero and other types
        // return null, so only the order id counts.
        ServingManager.getInstance().orderStore.currentOrder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderInfo::class.java)) { _, m, _ ->
            when (m.returnType) {
                String::class.java -> if (m.name == "getOrderId") "o1" else null
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                Double::class.javaPrimitiveType -> 0.0
                else -> null
            }
        } as OrderInfo
        // Broadcasts a departure change result that carries only an order id; its other fields are
        // null.
        fun departureChanged(oid: String) = BroadcastHelper.sendBroadcast(ModifyDepartureHelper.ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT) {
            it.putExtra("bundle_data_modify_departure", ModifyDepartureResultModel(ModifyDepartureResultModel.Data(oid, null, null, null, null, null)))
        }
        // o2 is not the current order, so the confirm page stays; o1 matches and the page
        // finishes.
        departureChanged("o2")
        awaitMain { true }
        assertFalse(confirm.isFinishing)
        departureChanged("o1")
        awaitMain { confirm.takeIf { it.isFinishing } }
    }

    /**
     * Parses the JSON into a BroadOrder and broadcasts it as a serial order offer for the page's
     * card.
     */
    private fun offer(json: String) = BroadcastHelper.sendBroadcast(SerialEvents.ACTION_VIEW_SHOW) {
        it.putExtra(SerialEvents.PARAM_BROAD_ORDER, Gson().fromJson(json, BroadOrder::class.java))
    }

    /**
     * The card is the first child of the serial container, and its visibility tells whether the
     * card is shown.
     */
    private fun serialArea(page: TravelDetailActivity) = page.findViewById<ViewGroup>(R.id.travel_detail_serial_container).getChildAt(0)

    /** The card shows the offered order; a card bound again keeps nothing of the previous order. */
    @Test
    fun serialOrderCardOnServingPage() {
        val page = page("o1")
        // The offer is sent only after the trip request has been logged.
        awaitMain { requests.firstOrNull { it.contains("/dGetTripInfo ") } }
        offer("""{"oid":"s1","price_type":1,"price_info":"¥35","from_name":"North Gate","to_name":"Airport",
            "tag_list":[{"text":"Fast"}],"additional_info":{"text":"Bonus {5}","icon_url":""}}""")
        awaitMain { serialArea(page).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("¥35", page.findViewById<TextView>(R.id.broad_order_show_order_price_info).text.toString())
        // "Bonus {5}" shows as "Bonus 5" with the braces gone, and the empty icon_url hides the
        // icon.
        assertEquals("Bonus 5", page.findViewById<TextView>(R.id.additional_info_content).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.additional_info_icon).visibility)
        // One tag_list entry gives one child in the flow layout.
        assertEquals(1, page.findViewById<ViewGroup>(R.id.view_tag_info_list_flowlayout).childCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.serial_order_retry).visibility)

        // A second offer with only an oid binds the card again, so tags drop to zero, the extra
        // info row hides and the price is empty instead of left over from s1.
        offer("""{"oid":"s2"}""")
        awaitMain { page.findViewById<ViewGroup>(R.id.view_tag_info_list_flowlayout).takeIf { it.childCount == 0 } }
        assertEquals(View.GONE, page.findViewById<View>(R.id.additional_info_layout).visibility)
        assertEquals("", page.findViewById<TextView>(R.id.broad_order_show_order_price_info).text.toString())
        // Close hides the card at once, with no wait needed.
        page.findViewById<View>(R.id.serial_order_close).performClick()
        assertEquals(View.GONE, serialArea(page).visibility)
    }

    /** When the trip failed to load, the serial card offers retry, which loads the trip again. */
    @Test
    fun serialRetryReloadsFailedTrip() {
        // A body that is not JSON makes the trip load fail.
        answers["dGetTripInfo"] = "not json"
        val page = page("o1")
        // offered (again) until the page has taken the failed answer
        val retry = awaitMain { offer("""{"oid":"s1"}"""); page.findViewById<View>(R.id.serial_order_retry).takeIf { it.visibility == View.VISIBLE } }
        retry.performClick()
        // Retry loads the trip again, so the wait ends at exactly two logged trip requests.
        awaitMain { requests.filter { it.contains("/dGetTripInfo ") }.takeIf { it.size == 2 } }
    }

    /** Passenger aboard on a carpool travel (its route list accepted): the meter starts, the order is in service and its route is planned again. */
    @Test
    fun passengerAboardBeginsCharge() {
        // Route planning lists o1, and the trip gives o1 status 4 on travel t1.
        answers["dQueryRoutePlanning"] = """{"errno":0,"data":{"route_list":[{"oid":"o1"}]}}"""
        answers["dGetTripInfo"] = trip("""{"oid":"o1","status":4}""")
        val aboard = page("o1", "t1").findViewById<View>(R.id.travel_detail_begin_charge)
        awaitMain { aboard.takeIf { it.visibility == View.VISIBLE } }
        // RoutePlanUtil holds the parsed route list, so its first entry is o1 once the answer is
        // taken.
        assertEquals("o1", awaitMain { RoutePlanUtil.queryRoutePlanData()?.firstOrNull() }.oid)
        aboard.performClick()
        awaitMain { aboard.takeIf { it.visibility == View.GONE } }
        // After a successful begin charge the running order in the cache has status 5.
        assertEquals(5, OrderCache.getInstance().runningOrder!!.mStatus)
        assertTrue(requests.any { it.contains("/dBeginCharge ") && it.contains("oid=o1") })
        // Route planning is queried a second time after boarding, for two logged requests in all.
        awaitMain { requests.filter { it.contains("/dQueryRoutePlanning ") }.takeIf { it.size == 2 } }
    }

    /** A refused begin-charge leaves the order waiting and the button offered. */
    @Test
    fun refusedChargeKeepsWaiting() {
        answers["dQueryRoutePlanning"] = """{"errno":0,"data":{"route_list":[{"oid":"o1"}]}}"""
        // Begin charge is answered with a nonzero errno, so it is refused.
        answers["dBeginCharge"] = """{"errno":2001}"""
        answers["dGetTripInfo"] = trip("""{"oid":"o1","status":2}""")
        val page = page("o1", "t1")
        awaitMain { page.findViewById<View>(R.id.travel_detail_begin_charge).takeIf { it.visibility == View.VISIBLE } }.performClick()
        // Route planning is still queried a second time after the refused click, yet the status
        // stays 2 and the button stays visible.
        awaitMain { requests.filter { it.contains("/dQueryRoutePlanning ") }.takeIf { it.size == 2 } }
        awaitMain { true }
        assertEquals(2, OrderCache.getInstance().runningOrder!!.mStatus)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.travel_detail_begin_charge).visibility)
    }
}
