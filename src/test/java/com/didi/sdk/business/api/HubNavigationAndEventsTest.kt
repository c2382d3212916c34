/*
 * Exercises three hub facades on the test application. H5Navigator turns a URL and options into a
 * view intent. EventRegistry routes state events by type to their listeners. PushServiceProxy is
 * checked with no service registered. The event test shows send delivering at once while post
 * waits for the main looper, and sendGranted reaching the listener.
 */
package com.didi.sdk.business.api

import android.content.Intent
import android.os.Looper
import com.didi.sdk.business.api.push.PushServiceProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HubNavigationAndEventsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aWebPageOpensWithItsQueryAndTitleAndAnEmptyUrlOpensNothing() {
        val params = H5Params.Builder.Options().setTitle("Rules").setShowTitleBar(false).setQuery("t=AB").build()
        assertTrue(H5Navigator.getInstance().open(app, "https://h5.example/p?a=1", params))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The option query "t=AB" is appended to the URL's existing query with "&".
        assertEquals("https://h5.example/p?a=1&t=AB", intent.dataString)
        assertEquals("Rules", intent.getStringExtra(H5Navigator.EXTRA_TITLE))
        // The default is true, so this only passes if the intent carries false.
        assertFalse(intent.getBooleanExtra(H5Navigator.EXTRA_SHOW_TITLE_BAR, true))
        // An empty URL returns false and starts no activity.
        assertFalse(H5Navigator.get().open(app, ""))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun eventsReachTheListenersOfTheirTypeAndPermissionChangesTellTheConfig() {
        val heard = mutableListOf<String>()
        var changes = 0
        EventRegistry.getInstance().init(PermissionConfig.Builder().setApplication(app)
            .setListener(object : PermissionConfig.Listener {
                override fun onPermissionChanged() { changes++ }
            }).build())
        EventRegistry.getInstance().register(41, object : StateEvents.Listener {
            override fun beforeStateEvent(event: StateEvents.Event) { heard += "before ${event.data}" }
            override fun onStateEvent(event: StateEvents.Event) { heard += "on ${event.data}" }
            override fun onPermissionGranted(event: StateEvents.Event) { heard += "granted ${event.data}" }
        })
        EventRegistry.getInstance().send(41, "a")
        // Type 42 has no listener, so this adds nothing to heard.
        EventRegistry.getInstance().send(42, "other type")
        EventRegistry.getInstance().post(41, "b")
        // The posted "b" is not delivered yet, so only the events sent directly are heard.
        assertEquals(listOf("before a", "on a"), heard)
        // Idling the main looper delivers the posted event before sendGranted runs.
        shadowOf(Looper.getMainLooper()).idle()
        EventRegistry.instance.sendGranted(41, "camera")
        assertEquals(listOf("before a", "on a", "before b", "on b", "granted camera"), heard)
        // By this point the config listener has been told of exactly one permission change.
        assertEquals(1, changes)
    }

    @Test
    fun thePushFacadeWithNoServiceRegisteredDoesNothing() {
        val push = PushServiceProxy.getInstance()
        push.start()
        assertFalse(push.isConnected)
        assertNull(push.state)
        // With no service behind the facade, sendBytes returns null.
        assertNull(push.sendBytes(1, byteArrayOf(1)))
    }
}
