/*
 * Checks that a push of type 990005 delivered through PushClient puts a call card over
 * MainActivity's content and leads to a call status upload. The server keeps only
 * dUploadCallStatus bodies, in a blocking queue the test waits on for up to 10 seconds, and
 * answers every request with errno 0. Audio permission and a zero animator scale are set before
 * the home page is built. tearDown stops SmartCallManager before the server goes down.
 */
package com.peltelin.driver.smartcall

import android.Manifest
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.core.smartcall.api.SmartCallManager
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.push.PushClient
import com.peltelin.driver.MainActivity
import com.peltelin.driver.R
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Push 990005 (a safety call), delivered through the push stand-in to the receiver the registry lists. */
@RunWith(RobolectricTestRunner::class)
class SecurityCallPushTest {

    private val server = MockWebServer()
    /**
     * Blocking queue, so poll with a timeout can wait on the test thread for the server thread to
     * add a body.
     */
    private val uploads = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.endsWith("/dUploadCallStatus")) uploads.add(request.body.readUtf8())
                return MockResponse().setBody("{\"errno\":0}")
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        Thread.sleep(300) // the dispatchers load their registered listeners off the main thread
    }

    @After
    fun tearDown() {
        SmartCallManager.getInstance().stop()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /** The call card shows over the page on top; its ring has no audio, so the call is reported unanswered (1). */
    @Test
    fun safetyCallPushShowsTheCardAndUploadsTheStatus() {
        val app = RuntimeEnvironment.getApplication()
        // RECORD_AUDIO is granted before the home page is built and the push delivered.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // animations off: the accept button's endless Lottie loop would never let the looper settle
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Delivered as a unified request message: JSON bytes with the type and the call data.
        PushClient.getClient().deliver(PushMessageType.kPushMessageTypeUnifyReq.value,
            """{"type":990005,"data":{"oid":"o1","call_id":"c1","call_role":2,"order_id":"o1","title":"Safety call","content":"Are you all right?"}}""".toByteArray())
        val content = home.findViewById<ViewGroup>(android.R.id.content)
        // The card is added straight into the content frame, so its children are searched until a
        // CallIngLayout appears.
        val card = awaitMain { (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<CallIngLayout>().firstOrNull() }
        assertEquals("Are you all right?", card.findViewById<TextView>(R.id.tv_call_content).text)
        // poll gives null after 10 seconds with no upload, and !! then fails the test.
        val upload = uploads.poll(10, TimeUnit.SECONDS)!!
        // The upload body doubles as the failure message, and it must carry oid=o1 and status=1.
        assertTrue(upload, upload.contains("oid=o1") && upload.contains("status=1"))
    }
}
