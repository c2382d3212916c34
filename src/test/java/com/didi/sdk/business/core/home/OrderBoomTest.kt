/*
 * Uses the home service found through ServiceLoader to open the order-boom page and to add a boom
 * notice, against a mock server. The dispatcher names each request by its last path segment,
 * without the query, and answers from answers, or with an empty JSON object when none is set. It
 * also logs the name and the request body in asked, so each test can check both what the app shows
 * and which fields it sent. Network calls finish off the test thread, so the tests wait with
 * awaitMain before asserting.
 */
package com.didi.sdk.business.core.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.binding.PrivilegeItemBinding
import com.didi.sdk.business.core.home.orderboom.view.OrderBoomActivity
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didichuxing.foundation.spi.ServiceLoader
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderBoomTest {

    private val server = MockWebServer()
    /**
     * Keyed by the request name the dispatcher derives, for example dOrderBoomNotice.
     */
    private val answers = HashMap<String, String>()
    /**
     * Holds entries of the form "name body".
     */
    private val asked = ArrayList<String>()

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A path like /a/dOrderBoom?x=1 becomes dOrderBoom.
                val api = request.path!!.substringAfterLast('/').substringBefore('?')
                // The mock server dispatches on its own thread while the test reads asked, so
                // additions are synchronized.
                synchronized(asked) { asked.add(api + " " + request.body.readUtf8()) }
                return MockResponse().setBody(answers[api] ?: "{}")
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
     * Looks up the service again on every access.
     */
    private val home get() = ServiceLoader.load(HomeBusinessServiceProvider::class.java).get()

    @Test
    fun homeServiceOpensTheBoomPageWithThePrivilegesOfTheFirstPeriod() {
        // One boom period, 17-19, dated 2026-12-14.
        answers["dOrderBoom"] = """{"errno":0,"data":{"title":"Rush hours","boom_list":[{"boom_date":"2026-12-14","boom_range":"17-19"}]}}"""
        // One privilege with two child items. The second has only a type, 9, and no title.
        answers["dOrderBoomPrivilege"] = """{"errno":0,"data":{"privilege_list":[{"title":{"title_style":{"text":"Bonus"},
            "tag_style":{"text":"x2"}},"child_items":[{"type":1,"title":"Airport"},{"type":9}]}]}}"""
        home.startOrderBoomActivity(RuntimeEnvironment.getApplication())
        // The service starts the page through the application, so the intent is taken from there.
        // It is then used to build the activity, so the activity gets the intent's contents.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(OrderBoomActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.hh_order_boom_list)
        // The list fills only after both answers arrive.
        awaitMain { list.adapter!!.itemCount.takeIf { it == 1 } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Rush hours", page.findViewById<TextView>(R.id.hh_order_boom_title).text)
        val card = PrivilegeItemBinding.bind(list.getChildAt(0))
        assertEquals("Bonus", card.tvTitleLeftTag.text)
        // Both child items are shown, including the one that has only a type.
        assertEquals(2, card.privilegeList.adapter!!.itemCount)
        // The privilege request carries the range of the first and only period.
        assertTrue(asked.any { it.startsWith("dOrderBoomPrivilege") && it.contains("boom_range=17-19") })
    }

    @Test
    fun boomNoticeIsAddedOnlyWhenTheServerAcceptsIt() {
        val results = ArrayList<Boolean>()
        // calendarId holds the date and content holds the range.
        val notice = CalendarNoticeInfo().apply { calendarId = "2026-12-14"; content = "17-19" }
        // errno 0 means the notice was accepted, so the callback gets true.
        answers["dOrderBoomNotice"] = """{"errno":0}"""
        home.addOrderBoomNotice(notice, object : HomeBusinessServiceProvider.OnAddNoticeCallback {
            // The callback's Boolean is nullable, and this test requires it to be set.
            override fun onResult(success: Boolean?) { results.add(success!!) }
        })
        // Waits for the first result before changing the answer, so each call gets its own
        // response.
        awaitMain { results.takeIf { it.size == 1 } }
        // A non-zero errno makes the callback report false.
        answers["dOrderBoomNotice"] = """{"errno":2001,"errmsg":"full"}"""
        home.addOrderBoomNotice(notice, object : HomeBusinessServiceProvider.OnAddNoticeCallback {
            override fun onResult(success: Boolean?) { results.add(success!!) }
        })
        awaitMain { results.takeIf { it.size == 2 } }
        assertEquals(listOf(true, false), results)
        // The notice's calendarId is sent as the boom_date field.
        assertTrue(asked.any { it.startsWith("dOrderBoomNotice") && it.contains("boom_date=2026-12-14") })
    }
}
