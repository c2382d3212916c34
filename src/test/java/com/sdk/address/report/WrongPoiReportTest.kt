/*
 * Checks the wrong-place report flow against a MockWebServer that accepts only /report/submit and
 * queues each body it receives. button() sets up a ReportPoiButtonView with one address (p9,
 * Gate), and its type decides which of the add and report entries is visible. Reports come from
 * three sources: the button, ReportPoiActivity and direct PoiSelectReporter calls. Each is read
 * back with nextReport and matched as JSON text.
 */
package com.sdk.address.report

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.address.R
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.UserInfoProvider
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The wrong-place report: the button's entries, the report page and what reaches the report server. */
@RunWith(RobolectricTestRunner::class)
class WrongPoiReportTest {
    private val server = MockWebServer()
    /**
     * A blocking queue, so the test thread can wait for a body that arrives on the server thread.
     */
    private val reports = LinkedBlockingQueue<String>()
    private lateinit var activity: Activity
    private val param = PoiSelectParam<Any, Any>().apply {
        // addressType 5 is expected to appear as dropoff in the report body; reporterRules later
        // sets 9, which becomes other.
        addressType = 5
        getUserInfoCallback = object : UserInfoProvider {
            override fun getToken() = "tk"
            override fun getUserId() = "u1"
        }
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any other path is refused with 404 and not queued.
                if (request.path != "/report/submit") return MockResponse().setResponseCode(404)
                reports.add(request.body.readUtf8())
                return MockResponse().setBody("""{"errno":0}""")
            }
        }
        server.start()
        System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Idles the main looper once so posted work can run, then waits up to 5 s for a body; returns
     * null on timeout.
     */
    private fun nextReport(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return reports.poll(5, TimeUnit.SECONDS)
    }

    /**
     * Builds a new button on the test activity each time, with search id s1 and the given type.
     */
    private fun button(type: Int): ReportPoiButtonView = ReportPoiButtonView(activity).apply {
        showReportButton(ReportPoiButtonView.ShowParamBuilder().setHostActivity(activity).setPoiSelectParam(param)
            .setSearchId("s1").setType(type)
            .setAddresses(arrayListOf(RpcPoi().apply { base_info = RpcPoiBaseInfo().apply { poi_id = "p9"; displayname = "Gate" } })))
    }

    @Test
    fun addEntryReportsAMissingPlace() {
        // Type 7 is expected to show the add entry and hide the report entry.
        val view = button(7)
        assertEquals(View.GONE, view.findViewById<View>(R.id.wrong_report_flow_reportV2).visibility)
        // Clicking add sends a type_add_new report without opening a page, with the type as
        // entrance_type and the user id from the UserInfoProvider.
        view.findViewById<View>(R.id.wrong_report_flow_add).performClick()
        val body = nextReport()!!
        // The body is passed as the failure message, so a failed check shows what was sent.
        assertTrue(body, body.contains("\"report_type\":\"type_add_new\"") && body.contains("\"location_type\":\"6\"")
                && body.contains("\"entrance_type\":\"7\"") && body.contains("\"user_id\":\"u1\"")
                && body.contains("\"address_type\":\"dropoff\"") && body.contains("\"source_type\":\"6\""))
    }

    /** From the suggestions only the report entry shows; the page it opens reports the place tapped. */
    @Test
    fun reportPageReportsTheWrongPlace() {
        // Type 1 is expected to hide the add entry and show the report entry.
        val view = button(1)
        assertEquals(View.GONE, view.findViewById<View>(R.id.wrong_report_flow_add).visibility)
        view.findViewById<View>(R.id.wrong_report_flow_reportV2).performClick()
        // The report entry starts an activity whose from_page extra is from_sug; the test builds
        // ReportPoiActivity from that same intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("from_sug", started.getStringExtra("from_page"))
        val page = Robolectric.buildActivity(ReportPoiActivity::class.java, started).setup().get()
        // The page's content root is expected to be the ListView of addresses, and row 0 is p9.
        val list = page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        list.performItemClick(null, 0, 0)
        val body = nextReport()!!
        // Here entrance_type carries from_sug rather than a number.
        assertTrue(body, body.contains("\"report_type\":\"type_poi_error\"") && body.contains("\"poi_id\":\"p9\"")
                && body.contains("\"entrance_type\":\"from_sug\""))
        // The page is expected to finish once the report is sent.
        assertTrue(page.isFinishing)
    }

    /** Address types outside 1 to 5 are reported as "other"; without an activity nothing is sent. */
    @Test
    fun reporterRules() {
        // 9 is outside 1 to 5, so address_type is expected to be other.
        param.addressType = 9
        PoiSelectReporter.reportPoiSelect(activity, param, ReportEntry.DetailPageType.TYPE_ADD_NEW, null)
        assertTrue(nextReport()!!.contains("\"address_type\":\"other\""))
        // With a null activity nothing is sent, and a 1 s poll confirms that the queue stays
        // empty.
        PoiSelectReporter.reportPoiSelect(null, param, ReportEntry.DetailPageType.TYPE_ADD_NEW, null)
        assertEquals(null, reports.poll(1, TimeUnit.SECONDS))
    }
}
