package com.didi.sdk.business.core.broadorder

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BlacklistChecker
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.model.OrderI
import com.didi.sdk.business.api.serving.order.ServingOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Set going at the start (broadcast-order config): a second after the app comes to the front, the kept order is looked at again. */
@RunWith(RobolectricTestRunner::class)
class BroadOrderRecoveryTest {

    /**
     * A page class of its own lets the blacklist name it without covering the plain
     * FragmentActivity used by the other tests.
     */
    class HiddenPage : FragmentActivity()

    /**
     * This store belongs to the shared cache, so tearDown empties it along with the serving state.
     */
    private val store = BroadOrderCache.getInstance().orderStore

    @After
    fun tearDown() {
        store.setBroadOrder(null)
        ServingManager.getInstance().orderHolder.servingOrder = null
        ServingManager.getInstance().orderCache.clear()
    }

    /**
     * setup() brings the page to the front. The one-second idle then runs the delayed look at the
     * kept order.
     */
    private fun comeToFront(page: Class<out FragmentActivity> = FragmentActivity::class.java) {
        Robolectric.buildActivity(page).setup()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    @Test
    fun anExpiredKeptOrderEndsWhenTheAppComesBack() {
        // By the time the check runs, this kept order counts as expired, so it is cleared.
        store.setBroadOrder(BroadOrder("b1", 1L))
        comeToFront()
        assertNull(store.broadOrder)
    }

    /** On a blacklisted page the kept order is left alone, even expired. */
    @Test
    fun aBlacklistedPageKeepsIt() {
        BlacklistChecker.getInstance().add(HiddenPage::class.java)
        store.setBroadOrder(BroadOrder("b2", 1L))
        comeToFront(HiddenPage::class.java)
        assertEquals("b2", store.broadOrder.orderId)
    }

    /** An order in service (not waiting) is held and leaves the order cache; the kept order is not looked at. */
    @Test
    fun anOrderInServiceWinsOverTheKeptOrder() {
        val order = object : OrderI {
            override fun getOrderId() = "s1"
            override fun getStatus() = 4
            override fun getBusinessId() = 0
            override fun isCallable() = false
            override fun isFinished() = false
        }
        ServingManager.getInstance().orderHolder.servingOrder = ServingOrder(order)
        ServingManager.getInstance().orderCache.put(order)
        store.setBroadOrder(BroadOrder("b3", 1L))
        comeToFront()
        // The held order has left the order cache.
        assertNull(ServingManager.getInstance().orderCache.get("s1"))
        // b3 survives although expired, which shows the kept order was never looked at.
        assertEquals("b3", store.broadOrder.orderId)
    }
}
