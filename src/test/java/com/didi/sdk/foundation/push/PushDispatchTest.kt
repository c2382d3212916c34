package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.PushConfig as FlavorPushConfig
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.PushClient
import com.didichuxing.omega.sdk.init.OmegaSDK
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.foundation.push.didi.PushConnService
import com.didi.sdk.foundation.tools.BroadcastHelper
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The push link as DriverApplication starts it: the push stand-in hands messages to the app's dispatch. */
@RunWith(RobolectricTestRunner::class)
class PushDispatchTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{\"errno\":0}")
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        // Fixed wait before any delivery in these tests.
        Thread.sleep(300) // the dispatchers load their registered listeners off the main thread
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun storedConfig() = ConfigManager.getInstance().configService.config

    /**
     * Storing "{}" lets a test tell a dropped config (null) from one that was kept.
     */
    private fun storeConfig() = CacheFactory.getInstance().getStorage("biz_server_config").putString("config", "{}")

    /** A JSON common push of type 22 reaches the registered ConfigReset, which drops the stored config. */
    @Test
    fun jsonCommonPushReachesRegisteredListener() {
        storeConfig()
        val type = PushMessageType.kPushMessageTypeCommonMsgReq.value
        // A positive return means the push was delivered. Type 21 still leaves the config in
        // place, and only 22 resets it.
        assertTrue(PushClient.getClient().deliver(type, """{"recommend_type":21,"recommend_msg":{}}""".toByteArray()) > 0)
        assertEquals("{}", storedConfig())
        PushClient.getClient().deliver(type, """{"recommend_type":22,"recommend_msg":{"a":1}}""".toByteArray())
        assertNull(storedConfig())
    }

    /** A JSON DMC push reaches only the listeners of its type, each once; a type no one listens to reaches no one. */
    @Test
    fun dmcPushReachesOnlyListenersOfItsType() {
        val type = PushMessageType.kPushMessageTypeUnifyReq.value
        // Omega events accumulate, so only events logged after "before" are compared.
        val noLocation = { OmegaSDK.getEvents().filter { it.eventId == "hh_tech_serving_no_location_push_resp_ck" } }
        val before = noLocation().size
        // Of these three pushes, only the 991005 one logs this event. 424242 has no listener at
        // all.
        PushClient.getClient().deliver(type, """{"type":991003,"data":{"oid":"o3"}}""".toByteArray())
        PushClient.getClient().deliver(type, """{"type":424242,"data":{"oid":"o4"}}""".toByteArray())
        PushClient.getClient().deliver(type, """{"type":991005,"data":{"oid":"o5"}}""".toByteArray())
        assertEquals(listOf("o5"), noLocation().drop(before).map { it.attrs["oid"] })
    }

    /** A protobuf app push is dispatched by its payload type and its arrival is uploaded with its p_id. */
    @Test
    fun protobufPushIsDispatchedAndArrivalUploaded() {
        storeConfig()
        val appPush = MsgType.kMsgTypeAppPushMessageReq.value
        // Three bytes that do not parse as a PushMsg are dropped without an error.
        PushClient.getClient().deliver(appPush, byteArrayOf(1, 2, 3)) // not an envelope: dropped
        val payload = ByteString.of(*CommonMsgReq(22, "{}").toByteArray())
        // The payload is a type-22 common message, but the envelope says Unify, so ConfigReset is
        // not reached.
        PushClient.getClient().deliver(appPush, PushMsg(PushMessageType.kPushMessageTypeUnifyReq.value, payload, null).toByteArray())
        assertEquals("{}", storedConfig()) // the envelope's type is not the common one
        // The third field carries p_id 77, which the arrival upload must send.
        PushClient.getClient().deliver(appPush, PushMsg(PushMessageType.kPushMessageTypeCommonMsgReq.value, payload, 77L).toByteArray())
        assertNull(storedConfig())
        // Drains every request the server got. Across the three deliveries exactly one arrival
        // upload is expected.
        val uploads = paths(2).filter { it.startsWith("/server/msgmonitor/update") }
        assertEquals(1, uploads.size)
        assertTrue(uploads[0], uploads[0].contains("p_id=77"))
    }

    /** After a kick-off the push ticket is asked for only where the start asked for kick-off handling. */
    @Test
    fun kickOffAsksForPushTicketOnlyWhenConfigured() {
        val results = mutableListOf<Int>()
        val callback = object : PushConnStateListener.Callback {
            override fun success() { results += 0 }
            override fun error(code: Int) { results += code }
        }
        // Uses the flavor config as the app's start set it: the ticket is asked for, the server
        // answers errno 0, and success is reported.
        PushFlavorConfig.addPushOnKickOffError(callback)
        waitUntil { results.isNotEmpty() }
        val app = PushConfig.getFlavorPushConfig()!!.app
        // Rebuilds the config with only the app, which drops kick-off handling. The next call
        // reports error(-1) at once, with no ticket request.
        PushConfig.setFlavorPushConfig(FlavorPushConfig.Builder().app(app).build())
        PushFlavorConfig.addPushOnKickOffError(callback)
        assertEquals(listOf(0, -1), results)
        assertEquals(1, paths(1).count { it.startsWith("/passport/login/v5/pushTicket") })
    }

    /** The push service shows the link state as its foreground notification and broadcasts it. */
    @Test
    fun connServiceShowsLinkStateAndBroadcastsIt() {
        val actions = mutableListOf<String>()
        BroadcastHelper.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { actions += intent.action!! }
        }, PushConstants.ACTION_PUSH_CONNECTED, PushConstants.ACTION_LINK_STATE_OFFLINE)
        // startCommand(0, 1) means flags 0 and start id 1.
        val service = Robolectric.buildService(PushConnService::class.java).create().startCommand(0, 1).get()
        // Runs the notification and broadcast work posted to the main looper.
        ShadowLooper.idleMainLooper()
        val shown = Shadows.shadowOf(service).lastForegroundNotification
        assertEquals("Online: receiving orders", Shadows.shadowOf(shown).contentText)
        // Only the connected broadcast is expected, with no offline one.
        assertEquals(listOf(PushConstants.ACTION_PUSH_CONNECTED), actions)
    }

    /** The paths of the requests the server got, waiting up to [seconds] for the last. */
    private fun paths(seconds: Long): List<String> {
        val paths = mutableListOf<String>()
        // takeRequest returns null after waiting [seconds] with nothing left, which ends the loop.
        // Each call therefore takes at least that long.
        while (true) paths += (server.takeRequest(seconds, TimeUnit.SECONDS) ?: return paths).path
    }

    private fun waitUntil(done: () -> Boolean) {
        // Waits up to about 5 s (500 × 10 ms). It idles before each check so main-thread callbacks
        // can run.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
    }
}
