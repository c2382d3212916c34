/*
 * Checks when the floating assistant window shows, using the shared singletons for the window
 * manager, controller and driver info. The window shows only when a driver is logged in, online
 * through startOff, overlays are allowed and the app is in the background. Going to the background
 * is simulated both by stopping a FragmentActivity and by setting the process importance. tearDown
 * undoes login, online state and the overlay setting, idles pending work and re-inits the manager,
 * so each test starts with the service running. Other tests cover the boom message, the permission
 * flow with its stored switch, and release on state event 2.
 */
package com.didi.sdk.business.core.assistantwindow

import android.app.Activity
import android.app.ActivityManager
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.ServerTime
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AssistantWindowControllerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = AssistantWindowManager.getInstance()
    private val controller = AssistantWindowController.getInstance()
    private val driver = DriverInfoService.getInstance()

    @Before
    fun setUp() {
        // Foreground changes come from this test's application.
        AppContextProvider.getInstance().init(app)
    }

    @After
    fun tearDown() {
        driver.logout()
        CarStatusApi.getInstance().endOff()
        ShadowSettings.setCanDrawOverlays(true)
        // Switching the window back on here keeps one test's switched-off state from carrying into
        // the next.
        controller.showWindow(null)
        // Runs main-looper work due within two seconds, so delayed tasks from the test finish
        // before the manager is re-initialised.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Re-init is needed because a test may have released the service, as state event 2 does.
        manager.init()
    }

    private fun inBackground(background: Boolean) {
        // The process list decides foreground or background: CACHED importance counts as
        // background, FOREGROUND as foreground.
        val info = ActivityManager.RunningAppProcessInfo().apply {
            pid = android.os.Process.myPid()
            importance = if (background) ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
            else ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
    }

    private fun windowText(id: Int): String {
        // The most recently added window view is taken as the assistant window root.
        val root = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.last()
        return root.findViewById<TextView>(id).text.toString()
    }

    /** From the start: the window shows in the background while signed in and online, and goes with each change. */
    @Test
    fun windowFollowsLoginOnlineAndForeground() {
        assertTrue(manager.isRunning)
        ShadowSettings.setCanDrawOverlays(true)
        driver.login(DriverInfoService.DriverInfo("u1", "p", "tok", "d1", "", "", "", false))
        CarStatusApi.getInstance().startOff()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The page is still resumed, so nothing is shown yet.
        assertFalse(manager.isShowing)

        // Both the page stop and the process importance are changed, so both signals report
        // background.
        page.pause().stop()
        inBackground(true)
        assertTrue(manager.isShowing)
        assertEquals(app.getString(R.string.hh_assistant_window_state_on), windowText(R.id.tv_title))

        // Going offline hides the window, and going online again shows it without any page change.
        CarStatusApi.getInstance().endOff()
        assertFalse(manager.isShowing)
        CarStatusApi.getInstance().startOff()
        assertTrue(manager.isShowing)

        // Coming back to the foreground hides the window, and leaving again shows it.
        inBackground(false)
        page.restart().resume()
        assertFalse(manager.isShowing)
        page.pause().stop()
        assertTrue(manager.isShowing)
        driver.logout()
        assertFalse(manager.isShowing)
    }

    /** The order-boom config reaches the window: inside a boom range it says so. */
    @Test
    fun windowShowsTheBoomState() {
        ShadowSettings.setCanDrawOverlays(true)
        driver.login(DriverInfoService.DriverInfo("u1", "p", "tok", "d1", "", "", "", false))
        CarStatusApi.getInstance().startOff()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().pause().stop()
        // The boom range runs from 10 seconds ago to 600 seconds ahead, so the current server time
        // is inside it.
        val now = ServerTime.getInstance().timeSource.serverTimeInSeconds
        controller.setWindowCallback(OrderBoomConf(0, listOf(OrderBoomConf.BoomRange(now - 10, now + 600))))
        // The config is applied through the main looper, so it is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.hh_assistant_window_booming), windowText(R.id.tv_msg))
    }

    /**
     * Switching on without the overlay permission opens the system page; the driver's return tells
     * the listener whether it was given, and only then is the switch kept on. Switched off, the
     * window stays away in the background, and the switch is stored for the driver.
     */
    @Test
    fun permissionFlowAndSwitch() {
        driver.login(DriverInfoService.DriverInfo("u2", "p", "tok", "d2", "", "", "", false))
        CarStatusApi.getInstance().startOff()
        // With overlays denied, the manager reports itself not enabled.
        ShadowSettings.setCanDrawOverlays(false)
        assertFalse(manager.isEnabled)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val heard = mutableListOf<String>()
        val listener = object : AssistantWindowService.ActivityListener {
            override fun onActivityCreated(activity: Activity?) { heard.add("created") }
            override fun onActivityDestroyed(activity: Activity?) { heard.add("destroyed") }
        }
        // The switch is turned off first, so the next showWindow starts the switch-on flow.
        controller.hideWindow()
        controller.showWindow(listener)
        // Without the overlay permission, showWindow opens the system overlay settings page.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        page.pause().stop()
        // Coming back still without the permission reports "destroyed" to the listener and leaves
        // the window off.
        page.restart().resume()
        assertEquals(listOf("destroyed"), heard)
        assertFalse(controller.shouldShowWindow())

        controller.showWindow(listener)
        page.pause().stop()
        // The permission is granted while the page is away, so the return reports "created" and
        // enables the manager.
        ShadowSettings.setCanDrawOverlays(true)
        page.restart().resume()
        assertEquals(listOf("destroyed", "created"), heard)
        assertTrue(manager.isEnabled)

        controller.hideWindow()
        // Two seconds of main-looper time pass before the stored switch is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val storage = CacheFactory.getInstance().getStorage("hh_assistant_window_bg")
        // The key is the switch name plus the uid; the default is true, so only a stored false
        // passes.
        assertFalse(storage.getBoolean("hh_assistant_window_switcher_state" + "u2", true))
        page.pause().stop()
        // With the switch off, going to the background does not show the window.
        assertFalse(manager.isShowing)
    }

    /** State event 2 releases the window service. */
    @Test
    fun stateEventTwoReleasesTheService() {
        assertTrue(manager.isRunning)
        // Event type 2 is sent with no data.
        EventRegistry.getInstance().send(2, null)
        assertTrue(manager.isDestroyed)
        assertFalse(manager.isRunning)
    }
}
