/*
 * Tests the app-state service from DriverApplication. Foreground changes reach listeners as 1 and
 * 2. A sign-out stops the push link and the location reports. cleanupBeforeExit empties the
 * message cache and stops the push link. tearDown resets the base URL, stops the server, signs out
 * and clears messages, because these are process-wide singletons shared by the tests.
 */
package com.peltelin.driver.app.providerdelegate

import android.location.Location
import android.os.Looper
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.MessageCache
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.push.PushClient
import com.peltelin.driver.app.ActivityLifecycleManager
import com.peltelin.driver.app.DriverApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The app-state service as the start sets it up (listed in META-INF/services). */
@RunWith(RobolectricTestRunner::class)
class AppStateServiceDelegateTest {

    private val service = DriverApplication.getAppStateService()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
        DriverInfoService.getInstance().logout()
        MessageCache.getInstance().clear()
    }

    /** Its listeners hear the lifecycle manager's foreground as 1 and background as 2; a removed one hears nothing. */
    @Test
    fun foregroundChangesReachListenersAsOneAndTwo() {
        val states = mutableListOf<Int>()
        val listener = AppStateServiceProvider.ForegroundStateChangeListener { states += it }
        service.addStateListener(listener)
        // Casting to the delegate lets the test send foreground changes directly instead of
        // through activity lifecycles.
        val delegate = service as AppStateServiceDelegate
        delegate.onForegroundStateChanged(ActivityLifecycleManager.ForegroundStateListener.STATE_FOREGROUND)
        delegate.onForegroundStateChanged(ActivityLifecycleManager.ForegroundStateListener.STATE_BACKGROUND)
        service.removeStateListener(listener)
        // This change comes after the listener was removed, so the list still holds only 1 and 2.
        delegate.onForegroundStateChanged(ActivityLifecycleManager.ForegroundStateListener.STATE_FOREGROUND)
        assertEquals(listOf(1, 2), states)
    }

    /** Registered with the driver info service after its delay: a sign-out runs the logout, which stops the push link and the location reports. */
    @Test
    fun signOutStopsThePushLink() {
        val reports = LinkedBlockingQueue<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only location-report paths are queued. Every request is answered with errno 0.
                if (request.path!!.contains("dReportLocation")) reports.add(request.path!!)
                return MockResponse().setBody("{\"errno\":0}")
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        CityLocationProvider.getInstance().update(Location("gps").apply { latitude = 39.9; longitude = 116.4 })
        // Gives the main looper 200 ms so the delayed registration with the driver info service
        // happens before the sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("u", "p", "tk", "1", null, null, null, false))
        // Signing in makes the session valid.
        assertTrue(service.isSessionValid)
        PushClient.getClient().startPush()
        DriverInfoService.getInstance().logout()
        assertFalse(PushClient.getClient().isConnected)
        assertFalse(service.isLoggedIn)
        // Waits up to 3 seconds; no location report may arrive after the sign-out.
        assertNull(reports.poll(3, TimeUnit.SECONDS))
    }

    @Test
    fun cleanupBeforeExitDropsMessagesAndStopsThePushLink() {
        MessageCache.getInstance().add("m")
        PushClient.getClient().startPush()
        service.cleanupBeforeExit()
        // Asking for messages of type Any covers every cached message, so an empty list means the
        // cache was emptied.
        assertTrue(MessageCache.getInstance().getMessages(Any::class.java).isEmpty())
        assertFalse(PushClient.getClient().isConnected)
    }
}
