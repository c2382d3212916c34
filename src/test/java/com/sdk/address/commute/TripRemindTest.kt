/*
 * Runs TripRemindContainer inside a bare FragmentActivity against a MockWebServer that serves
 * getcommuteinfo and updatecommuteinfo. The container's host is a fake ICommuteActivity that hands
 * out the activity's fragment manager and records each success flag passed to
 * notifyHostActivityResult. The test loads the times, opens the time dialog from the work row,
 * changes the picker and confirms. It then checks both the row text and the body sent to the
 * server.
 */
package com.sdk.address.commute

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.didi.sdk.foundation.net.NetUrlUtil
import com.sdk.address.R
import com.sdk.address.commute.container.BaseCommuteContainer
import com.sdk.address.commute.container.TripRemindContainer
import com.sdk.poibase.AddressParam
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

/** The trip reminder: times loaded from the server, a time picked and saved. */
@RunWith(RobolectricTestRunner::class)
class TripRemindTest {
    private val server = MockWebServer()
    /**
     * Last request body for each path, written on the server thread.
     */
    private val bodies = ConcurrentHashMap<String, String>()

    @After
    fun tearDown() {
        System.clearProperty(NetUrlUtil.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Polls every 20 ms, idling the main looper, for up to 10 s; on timeout it returns silently,
     * and the next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search that returns the first view of the given class, including the root
     * itself, or null if there is none.
     */
    private fun find(root: View, type: Class<*>): View? = if (type.isInstance(root)) root else
        (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun workTimePickedIsSavedAndShown() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Every body is stored, including the getcommuteinfo request.
                bodies[request.path!!] = request.body.readUtf8()
                return when (request.path) {
                    "/mapapi/getcommuteinfo" -> MockResponse().setBody("""{"errno":0,"work_time":"08:30","home_time":"18:00","msg_switch":1}""")
                    "/mapapi/updatecommuteinfo" -> MockResponse().setBody("""{"errno":0}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Set before the container is built and loads, so its requests go to this server.
        System.setProperty(NetUrlUtil.BASE_URL_PROPERTY, server.url("/").toString())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = ArrayList<Boolean>()
        val host = object : ICommuteItemContract.ICommuteActivity {
            // The container's time dialog is looked up later through this same fragment manager,
            // by its tag.
            override val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            override fun notifyHostActivityResult(container: BaseCommuteContainer, success: Boolean) { results += success }
            override fun showLoadingView(cancelable: Boolean) {}
            override fun hideLoadingView() {}
        }
        val parent = LinearLayout(activity)
        // The parent is attached to the activity before the container inflates into it.
        activity.setContentView(parent)
        val container = TripRemindContainer(host)
        container.onCreateView(LayoutInflater.from(activity), parent, AddressParam<Any, Any>())
        // Called after onCreateView, so the rows it fills already exist.
        container.onLoadData()
        // results fills once loading has reported; the work row should then show 08:30 from
        // work_time.
        idleUntil { results.isNotEmpty() }
        val work = parent.findViewById<View>(R.id.trip_remind_work_time_view)
        assertEquals("08:30", work.findViewById<TextView>(R.id.quick_item_content_view).text.toString())

        work.findViewById<View>(R.id.quick_item_content_hot_area).performClick()
        // DialogFragment.show commits a fragment transaction that runs on the main looper, so the
        // looper is idled once before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("tag_select_commute_time") as DialogFragment).dialog as AlertDialog
        val picker = find(dialog.window!!.decorView, TimePicker::class.java) as TimePicker
        // The picker opens at the current work time: hour 8, from 08:30.
        assertEquals(8, picker.hour)
        picker.hour = 7
        picker.minute = 45
        // Confirms 07:45; the save goes through the server first, so the test waits for the row
        // text to change.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { work.findViewById<TextView>(R.id.quick_item_content_view).text.toString() == "07:45" }
        assertEquals("07:45", work.findViewById<TextView>(R.id.quick_item_content_view).text.toString())
        // The time goes back to the server zero-padded, as 07:45.
        assertTrue(bodies["/mapapi/updatecommuteinfo"]!!.contains("\"work_time\":\"07:45\""))
    }
}
