package com.didi.sdk.business.core.assistantwindow

import android.os.Looper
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        assertEquals(StateDef.STATE_OFF, impl.state)

        CarStatusApi.getInstance().startOff()
        assertEquals(StateDef.STATE_ON, impl.state)
        CarStatusApi.getInstance().endOff()
        assertEquals(StateDef.STATE_OFF, impl.state)

        manager.release()
        assertTrue(manager.isDestroyed)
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
        manager.refreshConfig(OrderBoomConf(timeDiff = 60, boomRanges = listOf(OrderBoomConf.BoomRange(now + 120, now + 300))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(BusinessSubState.ORDER_BOOM_COMING), states)

        time.setServerTimeMillis((now + 60) * 1000 + 500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(BusinessSubState.NONE, states.last())
        time.setServerTimeMillis((now + 120) * 1000 + 500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(BusinessSubState.ORDER_BOOMING, states.last())
        // The same config again changes nothing.
        manager.refreshConfig(OrderBoomConf(timeDiff = 60, boomRanges = listOf(OrderBoomConf.BoomRange(now + 120, now + 300))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, states.size)
        // No window: coming, and nothing more is scheduled.
        manager.refreshConfig(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600))
        assertEquals(listOf(BusinessSubState.ORDER_BOOM_COMING, BusinessSubState.NONE, BusinessSubState.ORDER_BOOMING,
            BusinessSubState.ORDER_BOOM_COMING), states)
    }
}
