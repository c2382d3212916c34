/*
 * Checks the guards that end an order invite as a failure before any time picker or request.
 * TimeDialogInfoHandler judges the departure times the server sent; SelectTimeListener judges a
 * picked time while a broadcast order is held. The listener records each outcome as (order id,
 * success, message) in arrival order. tearDown clears the held broadcast order, which is
 * process-wide.
 */
package com.didi.sdk.business.core.sfc

import com.didi.sdk.business.core.broadorder.BroadOrderCache
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.util.invite.SelectTimeListener
import com.didi.sdk.business.core.sfc.home.util.invite.TimeDialogInfoHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An invite stops before any picker or request when its times make no range or an order is held. */
@RunWith(RobolectricTestRunner::class)
class SFCInviteRulesTest {

    private val results = mutableListOf<Triple<String, Boolean, String?>>()
    private val listener = object : OrderInviteManager.Listener {
        override fun onResult(oid: String, success: Boolean, errmsg: String?) {
            results += Triple(oid, success, errmsg)
        }
    }

    @After
    fun tearDown() {
        BroadOrderCache.getInstance().orderStore.setBroadOrder(null)
    }

    /**
     * Builds picker data with the given departure times and a range whose start is given or null.
     */
    private fun times(departures: List<Long>?, start: Long? = null) = SFCTimePickerResponse.Data().apply {
        departureTimes = departures
        range = SFCTimePickerResponse.Range().apply { this.start = start }
    }

    @Test
    fun aMissingOrBackwardTimeRangeFailsTheInvite() {
        val handler = TimeDialogInfoHandler(listener, "o1", null, 2, null)
        // A null answer fails with the message it came with. The next three fail with no message:
        // times in descending order, a range starting at 3000 after the last time of 2000, and no
        // time list.
        handler.handleDialogInfo(null, "busy")
        handler.handleDialogInfo(times(listOf(2000L, 1000L)), null)
        handler.handleDialogInfo(times(listOf(1000L, 2000L), start = 3000L), null)
        handler.handleDialogInfo(times(null), null)
        assertEquals(listOf(Triple("o1", false, "busy"), Triple("o1", false, null), Triple("o1", false, null), Triple("o1", false, null)), results)

        results.clear()
        // An empty list fails the same way as a missing one.
        handler.handleDialogInfo(times(emptyList()), null)
        assertEquals(listOf(Triple("o1", false, null as String?)), results)
    }

    @Test
    fun aBroadcastOrderBeingOfferedStopsThePickedTime() {
        // Any held broadcast order, even an empty one, stops the picked time.
        BroadOrderCache.getInstance().orderStore.setBroadOrder(BroadOrder())
        SelectTimeListener(listener, "o2", null, 1, null).onChanged(1000L, "10:00")
        assertEquals(listOf(Triple("o2", false, null as String?)), results)
    }
}
