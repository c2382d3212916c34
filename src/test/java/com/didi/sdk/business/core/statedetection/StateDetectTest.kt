/*
 * Covers the car-out check of StateDetectionActivity and StateDetectViewModel against a
 * MockWebServer that matches paths by substring. check and orders are vars, so a test can swap the
 * answer of dCheckDriverStatus or dGetCyborgOrderList before the page starts; hotMap stays fixed.
 * The main test follows a deep link through MainActivity to the detection page and sees the
 * loading status. Giving the view model the detection push fills stateDetectData, after which the
 * order list and the hot places load into stateDetectCommonData and the status turns to success.
 * Other tests cover the timeout without a push, an error answer to the check, a failed order list
 * and an unreadable push.
 */
package com.didi.sdk.business.core.statedetection

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.viewmodel.StateDetectViewModel
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.MainActivity
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The car-out check: the request, the detection push, then the orders and hot places to offer. */
@RunWith(RobolectricTestRunner::class)
class StateDetectTest {

    private val server = MockWebServer()
    /**
     * Default answers; a test reassigns a var before building a page so that page gets the new
     * answer.
     */
    private var check = """{"errno":0}"""
    private var orders = """{"errno":0,"data":{"title":"Orders near","order_list":[{"order_id":"o1"}]}}"""
    private val hotMap = """{"errno":0,"data":{"title":"Hot places","items":[{"name":"Station"}]}}"""

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return MockResponse().setBody(when {
                    // contains matches the API name anywhere in the path, query string included,
                    // so no parsing is needed.
                    path.contains("/dCheckDriverStatus") -> check
                    path.contains("/dGetCyborgOrderList") -> orders
                    path.contains("/dGetHotMapRecommend") -> hotMap
                    else -> "{}"
                })
            }
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /**
     * weak_info and driver_feature are JSON arrays encoded as strings inside the push, so the view
     * model has to parse them a second time to get the title "Low battery" and the key "pet".
     */
    private val push = """{"status":1,"order_id":"o9","weak_info":"[{\"id\":4,\"title\":\"Low battery\"}]","driver_feature":"[{\"key\":\"pet\",\"value\":1}]"}"""

    private fun page(): StateDetectionActivity = Robolectric.buildActivity(StateDetectionActivity::class.java).setup().get()

    @Test
    fun carOutCheckLinkRunsTheCheckAndLoadsWhatToOffer() {
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setData(Uri.parse("hhdriver://home/caroutcheck?scene=3"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The intent MainActivity started for the link is resolved through the package manager to
        // see which activity it targets.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(StateDetectionActivity::class.java.name, started.resolveActivity(main.packageManager).className)
        // The page is built from the started intent itself, so it gets whatever the link carried.
        val page = Robolectric.buildActivity(StateDetectionActivity::class.java, started).setup().get()
        val status = page.findViewById<TextView>(R.id.hh_state_detection_status)
        // Before any push, the status shows the loading text.
        assertEquals(page.getString(R.string.hh_state_detection_loading), status.text.toString())

        page.viewModel.handlePush(push)
        val data = page.viewModel.stateDetectData.value!!
        assertEquals("o9", data.orderId)
        assertEquals("Low battery", data.weakInfo!!.single().title)
        assertEquals("pet", data.driverFeatureList!!.single().key)
        // The common data loads only after the push, so its arrival has to be awaited.
        val common = awaitMain { page.viewModel.stateDetectCommonData.value }
        assertEquals("o1", common.selectorOrderData!!.selectorOrderList!!.single().orderId)
        assertEquals("Station", common.hotMapRecommendData!!.items!!.single().name)
        assertEquals(page.getString(R.string.hh_state_detection_success), status.text.toString())
        // Two blocks, one for orders and one for hot places, as the common data held both.
        assertEquals(2, page.findViewById<RecyclerView>(R.id.hh_state_detection_blocks).adapter!!.itemCount)
    }

    /** The push stops the 20 s timeout; with no push the check times out. */
    @Test
    fun theCheckTimesOutOnlyWithoutAPush() {
        // Two pages: the first gets the push and the second never does.
        val answered = page().viewModel
        answered.handlePush(push)
        val silent = page().viewModel
        // 21 s of looper time passes the 20 s timeout, which fires only for the page that got no
        // push.
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS)
        assertEquals(StatusResult.Timeout, silent.stateDetectStatus.value)
        // Loading is skipped to read the status the answered page settles on.
        assertEquals(StatusResult.Success, awaitMain { answered.stateDetectStatus.value?.takeIf { it != StatusResult.Loading } })
    }

    @Test
    fun anErrorAnswerEndsTheCheck() {
        // Set before the page starts so that its check gets errno 1001.
        check = """{"errno":1001,"errmsg":"not allowed"}"""
        val viewModel = page().viewModel
        assertEquals(StatusResult.Error, awaitMain { viewModel.stateDetectStatus.value?.takeIf { it != StatusResult.Loading } })
    }

    /** A failed order list leaves the hot places to show; an unreadable push changes nothing. */
    @Test
    fun oneFailedLoadKeepsTheOtherAndABadPushIsIgnored() {
        orders = """{"errno":2,"errmsg":"busy"}"""
        // The view model is built without a page, so only its own loading is exercised.
        val viewModel = StateDetectViewModel()
        // Malformed JSON leaves stateDetectData null instead of throwing.
        viewModel.handlePush("{not json")
        assertNull(viewModel.stateDetectData.value)
        viewModel.requestCyborgOrderAndHotMapRecommend(true)
        val common = awaitMain { viewModel.stateDetectCommonData.value }
        // The failed order list leaves selectorOrderData null, yet the common data is still
        // published with the hot places.
        assertNull(common.selectorOrderData)
        assertEquals("Hot places", common.hotMapRecommendData!!.title)
    }
}
