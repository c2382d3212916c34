/*
 * Tests the assistant window state at three levels. AssistantWindowImpl follows start and end of
 * work through the manager. WindowStateManager ranks a current order over the grab page and the
 * grab page over plain online. OrderBoomManager moves through sub-states as server time passes a
 * boom range. tearDown goes offline and resets server time to the wall clock, because the boom
 * test moves it.
 */
package com.didi.sdk.business.core.assistantwindow

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.PageChecker
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.order.OrderInfo
import com.didi.sdk.business.api.ServerTime
import com.didi.sdk.business.core.assistantwindow.WindowStateManager.StateListener.StateDef
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf
import com.didi.sdk.business.core.assistantwindow.business.OrderBoomManager
import com.didi.sdk.business.core.assistantwindow.hundredfiftyeightagbrxjr.BusinessSubState
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AssistantWindowStateTest {

    @After
    fun tearDown() {
        CarStatusApi.getInstance().endOff()
        ServerTime.getInstance().timeSource.setServerTimeMillis(System.currentTimeMillis())
    }

    /** The service comes from the registry; its window state follows the driver's work. */
    @Test
    fun windowStateFollowsStartAndEndOfWork() {
        val manager = AssistantWindowManager.getInstance()
        manager.init()
        assertTrue(manager.isRunning)
        val impl = AssistantWindowImpl.getInstance()
        // Before startOff the state is off.
        assertEquals(StateDef.STATE_OFF, impl.state)

        CarStatusApi.getInstance().startOff()
        assertEquals(StateDef.STATE_ON, impl.state)
        CarStatusApi.getInstance().endOff()
        assertEquals(StateDef.STATE_OFF, impl.state)

        manager.release()
        assertTrue(manager.isDestroyed)
    }

    /**
     * A plain activity type that the grab-page test registers as a kf page.
     */
    class GrabPage : FragmentActivity()

    /** A current order wins over the grab page, and the grab page over the online state. */
    @Test
    fun orderWinsOverGrabPageWhichWinsOverOnline() {
        AppContextProvider.getInstance().init(RuntimeEnvironment.getApplication())
        PageChecker.getInstance().addKfPage(GrabPage::class.java)
        val page = Robolectric.buildActivity(GrabPage::class.java).setup()
        CarStatusApi.getInstance().startOff()
        /**
         * The state listener is ignored; the test reads state directly.
         */
        val manager = WindowStateManager { _, _ -> }
        /**
         * Online with a registered page in front gives PAGE_SHOWN.
         */
        assertEquals(StateDef.STATE_PAGE_SHOWN, manager.state)

        val store = ServingManager.getInstance().orderStore
        /**
         * A dynamic proxy yields a non-null OrderInfo whose methods all return null; only the
         * order's presence is used here.
         */
        store.currentOrder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderInfo::class.java)) { _, _, _ -> null } as OrderInfo
        /**
         * The state is re-read after the order is set.
         */
        manager.refreshState()
        assertEquals(StateDef.STATE_PAGE_HIDDEN, manager.state)

        store.currentOrder = null
        /**
         * Destroying the page alone brings the state to ON, with no refreshState call after it.
         */
        page.destroy()
        assertEquals(StateDef.STATE_ON, manager.state)
    }

    /** Before the advance period: coming; in it: none; in the window: booming; after it: coming again. */
    @Test
    fun boomSubStateWalksThroughTheWindow() {
        val states = mutableListOf<Int>()
        val manager = OrderBoomManager(object : OrderBoomManager.OnOrderBoomStatusChangeListener {
            override fun onChanged(state: Int) {
                states.add(state)
            }
        })
        val time = ServerTime.getInstance().timeSource
        val now = time.serverTimeInSeconds
        // With timeDiff 60 and a range from now+120 to now+300, the advance period starts at
        // now+60; at now the state is COMING.
        manager.refreshConfig(OrderBoomConf(timeDiff = 60, boomRanges = listOf(OrderBoomConf.BoomRange(now + 120, now + 300))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(BusinessSubState.ORDER_BOOM_COMING), states)

        // Server time now+60.5 s falls inside the advance period [now+60, now+120), and idling
        // runs the scheduled check, giving NONE.
        time.setServerTimeMillis((now + 60) * 1000 + 500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(BusinessSubState.NONE, states.last())
        // At now+120.5 s the time is inside the range, so the state becomes BOOMING.
        time.setServerTimeMillis((now + 120) * 1000 + 500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(BusinessSubState.ORDER_BOOMING, states.last())
        // The same config again changes nothing.
        manager.refreshConfig(OrderBoomConf(timeDiff = 60, boomRanges = listOf(OrderBoomConf.BoomRange(now + 120, now + 300))))
        shadowOf(Looper.getMainLooper()).idle()
        // COMING, NONE, BOOMING: the repeated config added no fourth state.
        assertEquals(3, states.size)
        // No window: coming, and nothing more is scheduled.
        manager.refreshConfig(null)
        // Ten minutes pass, well beyond the range end at now+300, yet only the one COMING from the
        // null config is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600))
        assertEquals(listOf(BusinessSubState.ORDER_BOOM_COMING, BusinessSubState.NONE, BusinessSubState.ORDER_BOOMING,
            BusinessSubState.ORDER_BOOM_COMING), states)
    }
}
