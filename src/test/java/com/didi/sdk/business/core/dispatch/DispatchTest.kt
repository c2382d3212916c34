/*
 * Robolectric tests for the dispatch flow against a MockWebServer that NetUrlUtil points at during
 * each test. The dispatcher answers the detail and arrival paths from two mutable bodies and
 * records each dispatch id asked for, so tests can count polls and change answers mid-run. The
 * tests cover the waitorder link opening DispatchWaitActivity and the poll interval with its stop
 * on an error answer. They also cover arrival finishing the page or staying when a dialog comes
 * back, and the envelope dialog being dropped on recreation.
 */
package com.didi.sdk.business.core.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity
import com.didi.sdk.business.core.dispatch.component.EnvelopeDialogFragment
import com.didi.sdk.business.core.dispatch.hundredfiftyeightagbrxjr.DispatchDialogUtils
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.foundation.net.NetUrlUtil
import com.google.gson.Gson
import com.peltelin.driver.MainActivity
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The dispatch task: the wait page polls its detail; arriving at the point opens that page. */
@RunWith(RobolectricTestRunner::class)
class DispatchTest {

    private val server = MockWebServer()
    /**
     * The server's thread writes to this list while the test thread reads it, hence a thread-safe
     * list.
     */
    private val detailIds = CopyOnWriteArrayList<String>()
    /**
     * This is mutable so a test can change the answer between polls, and the arrival body below
     * can be swapped the same way.
     */
    private var detail = """{"errno":0,"data":{"status":1,"title":"Wait at gate B","content":"3 orders near"}}"""
    private var arrived = """{"errno":0}"""

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Requests are routed by a substring of the path, and any other path gets an empty
                // JSON object.
                val path = request.path!!
                return MockResponse().setBody(when {
                    path.contains("/dGetDispatchDetail") -> detail.also {
                        // This takes dispatch_id from the query string, or else records the whole
                        // request body, so checks use contains.
                        detailIds.add(Uri.parse(path).getQueryParameter("dispatch_id") ?: request.body.readUtf8())
                    }
                    path.contains("/dDispatchArrived") -> arrived
                    else -> "{}"
                })
            }
        })
        server.start()
        // NetUrlUtil's base URL now points at this server, and tearDown sets it back to null.
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun waitPage(intent: Intent) = Robolectric.buildActivity(DispatchWaitActivity::class.java, intent).setup().get()

    @Test
    fun waitOrderLinkOpensTheWaitPageShowingTheTask() {
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setData(Uri.parse("hhdriver://dispatch/waitorder?dispatch_id=d7"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The link does not stay on MainActivity: the next started activity must resolve to the
        // wait page.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DispatchWaitActivity::class.java.name, started.resolveActivity(main.packageManager).className)
        val title = waitPage(started).findViewById<TextView>(R.id.hh_dispatch_wait_title)
        // ifEmpty turns an empty title into null, so awaitMain gets null until the detail answer
        // has filled the title.
        assertEquals("Wait at gate B", awaitMain { title.text.toString().ifEmpty { null } })
        // This uses contains, not equals, because the recorded id may be the whole request body.
        assertTrue(detailIds.first().contains("d7"))
    }

    /** The poll comes again after at least 15 s; an answer with an errno ends the polling. */
    @Test
    fun pollingRepeatsUntilAnErrorAnswer() {
        waitPage(Intent().putExtra("dispatch_id", "d8"))
        awaitMain { detailIds.takeIf { it.size == 1 } }
        // This is set before the second poll, so that poll gets an error answer.
        detail = """{"errno":5001}"""
        // At 14 s no second poll has been made, and one more second brings it, so the interval is
        // at least 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(14, TimeUnit.SECONDS)
        assertEquals(1, detailIds.size)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        awaitMain { detailIds.takeIf { it.size == 2 } }
        // The sleeps give the network thread time to deliver the answer before the looper is idled
        // again.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // A further minute brings no third poll, so the error answer ended the polling.
        assertEquals(2, detailIds.size)
    }

    @Test
    fun arrivalReplacesThePageWithTheWaitPageAndItsEnvelope() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popInfo = Gson().fromJson("""{"pop_title":"Bonus 5"}""", DispatchDmcData.PopInfo::class.java)
        // The default arrival answer has errno 0 and no data.
        DispatchViewModel().requestDispatchArrived("d9", activity, popInfo)
        val started = awaitMain { shadowOf(activity).nextStartedActivity }
        // Arrival finishes the calling page and starts the wait page with the same dispatch id.
        assertTrue(activity.isFinishing)
        assertEquals("d9", started.getStringExtra("dispatch_id"))
        val page = waitPage(started)
        shadowOf(Looper.getMainLooper()).idle()
        // The wait page opened from that intent shows the envelope dialog.
        assertTrue(page.supportFragmentManager.fragments.any { it is EnvelopeDialogFragment })
    }

    /** Recreated by the system (e.g. on rotation), the envelope has lost its pop-up info: it closes instead of crashing. */
    @Test
    fun envelopeClosesWhenThePageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val popInfo = Gson().fromJson("""{"pop_title":"Bonus 5"}""", DispatchDmcData.PopInfo::class.java)
        DispatchDialogUtils.showEnvelopeDialog(page.get().supportFragmentManager, page.get(), popInfo)
        shadowOf(Looper.getMainLooper()).idle()

        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().supportFragmentManager.fragments.none { it is EnvelopeDialogFragment })
    }

    /** A dialog in the arrival answer is shown instead, and the page stays. */
    @Test
    fun arrivalWithADialogStaysOnThePage() {
        arrived = """{"errno":0,"data":{"dialog_info":{"title":"Too far from the point"}}}"""
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DispatchViewModel().requestDispatchArrived("d9", activity)
        Thread.sleep(500)
        // This waits until at least one request has reached the server, then idles so the answer
        // is handled.
        awaitMain { Unit.takeIf { server.requestCount > 0 } }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
