/*
 * Checks BroadOrderApi's running-order check against its cached offered order and against strive
 * results posted to its order store. check() calls checkRunningOrder and returns whatever the
 * callback set; it returns "" if no callback ran before the call returned. The listener records
 * failed, success and ignored results by order id. tearDown removes the listener and clears the
 * cached order on the singleton.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.core.broadorder.api.BroadOrderApi
import com.didi.sdk.business.core.broadorder.api.BroadOrderCallbacks
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderEvents
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BroadOrderApiTest {

    private val heard = mutableListOf<String>()
    private val listener = object : BroadOrderEvents.Listener {
        override fun onOrderCancelled(oid: String) {}
        override fun onStriveCancelled(cancelledResult: BroadOrderResultCancelled) {}
        override fun onStriveFailed(failedResult: BroadOrderStriveResult) { heard.add("failed ${failedResult.orderID}") }
        override fun onStriveSuccess(successResult: BroadOrderStriveResult) { heard.add("success ${successResult.orderID}") }
        override fun onStriveTimeout(timeoutResult: BroadOrderStriveResult) {}
        override fun onStriveIgnored(ignoredResult: BroadOrderStriveResult) { heard.add("ignored ${ignoredResult.orderID}") }
    }

    @After
    fun tearDown() {
        BroadOrderApi.getInstance().listeners.removeListener(listener)
        BroadOrderApi.getInstance().cache.orderStore.setBroadOrder(null)
    }

    private fun check(): String {
        var answer = ""
        BroadOrderApi.getInstance().checkRunningOrder(object : BroadOrderCallbacks.CheckCallback {
            override fun onHasRunningOrder() { answer = "has" }
            override fun onNoRunningOrder() { answer = "none" }
            override fun onError() { answer = "error" }
        })
        return answer
    }

    /** An offered order counts as running until a result for it ends it; results of other orders leave it. */
    @Test
    fun resultsEndTheOfferedOrder() {
        val api = BroadOrderApi.getInstance()
        api.listeners.addListener(listener)
        assertEquals("none", check())
        // Restoring o1 into the cache makes the check report a running order.
        api.cache.restore(BroadOrder("o1", 0))
        assertEquals("has", check())

        // A failed result for another order reaches the listener but leaves o1 cached.
        api.cache.orderStore.post(BroadOrderStriveResult("o2", BroadOrderStriveResult.STATUS_FAILED))
        assertEquals("o1", api.cache.order?.orderId)
        // A success for o1 itself clears the cached order.
        api.cache.orderStore.post(BroadOrderStriveResult("o1", BroadOrderStriveResult.STATUS_SUCCESS))
        assertNull(api.cache.order)
        // Built without a status, this result reaches the listener as ignored.
        api.cache.orderStore.post(BroadOrderStriveResult("o3"))
        assertEquals(listOf("failed o2", "success o1", "ignored o3"), heard)
        // With the cache cleared by o1's result, the check reports no running order again.
        assertEquals("none", check())
    }
}
