/*
 * Checks, under Robolectric, the steps DriverApplicationDelegate takes as the Application starts,
 * and how it reacts afterwards. These cover smart call and DRN setup, a hint toast driven by
 * ConfigChangeManager reports and the online state, and the push connection on termination.
 * Robolectric creates the Application before each test, so the start has run. The config listener,
 * though, is added on another thread, and waitForConfigListener polls for it by reflection.
 */
package com.peltelin.driver.app

import android.os.Looper
import com.didi.sdk.business.api.ConfigChangeManager
import com.didi.sdk.business.api.DRNManager
import com.didi.sdk.business.api.LifecycleParams
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineState
import com.didi.sdk.business.core.smartcall.api.config.SmartCall
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.push.PushClient
import com.peltelin.driver.smartcall.CallIngLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The delegate as the Application runs it (listed in META-INF/services). */
@RunWith(RobolectricTestRunner::class)
class DriverApplicationDelegateTest {

    /** Its steps ran at the start: smart call set up with the app's call card, DRN configured. */
    @Test
    fun startRunsTheDelegateSteps() {
        val factory = SmartCall.getInstance().getSmartView()
        assertNotNull(factory)
        // An empty SecurityCallEntity is enough; only the type of view the factory builds is
        // checked.
        assertTrue(factory!!.createSmartCallView(SecurityCallEntity()) is CallIngLayout)
        assertNotNull(DRNManager.getInstance().config)
    }

    /**
     * A report of type 2 (the app went to the background) while offline leaves the hint pending;
     * online it is shown, and only once per process.
     */
    @Test
    fun backgroundHintShownOnceWhileOnline() {
        // Without this wait a report could be sent before the listener exists, and the result
        // would depend on timing.
        waitForConfigListener()
        CarStatusApi.getInstance().setState(OnlineState.OFFLINE)
        ConfigChangeManager.getInstance().notifyChanged(2)
        // The toast is posted to the main looper, so it is idled before checking that nothing was
        // shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())

        CarStatusApi.getInstance().setState(OnlineState.ONLINE)
        ConfigChangeManager.getInstance().notifyChanged(1)
        ConfigChangeManager.getInstance().notifyChanged(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are online since"))

        // Resetting the toast shadow lets the count below see only what the third report produced.
        ShadowToast.reset()
        ConfigChangeManager.getInstance().notifyChanged(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
        // Goes back offline so later tests in the process do not start online.
        CarStatusApi.getInstance().setState(OnlineState.OFFLINE)
    }

    @Test
    fun terminateInMainProcessShutsTheConnection() {
        val app = RuntimeEnvironment.getApplication()
        PushClient.getClient().startPush()
        // With false as the second LifecycleParams argument the started push connection must
        // survive; with true it must be closed.
        DriverApplicationDelegate().onTerminate(LifecycleParams(app, false))
        assertTrue(PushClient.getClient().isConnected)
        DriverApplicationDelegate().onTerminate(LifecycleParams(app, true))
        assertFalse(PushClient.getClient().isConnected)
    }

    /** The delegate adds its config listener on the disk thread. */
    private fun waitForConfigListener() {
        // Depends on ConfigChangeManager's private field being named listeners and holding a List.
        val field = ConfigChangeManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        // A 10 s deadline with check makes a missing listener fail the test with a message instead
        // of hanging; polling runs every 20 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while ((field.get(ConfigChangeManager.getInstance()) as List<*>).isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "the delegate's disk steps did not run" }
            Thread.sleep(20)
        }
    }
}
