/*
 * Tests CollectStatusFilter, loaded through ServiceLoader among the registered BroadOrderFilter
 * implementations. filter(null) returning true means the location stream is blocked. When the
 * filter blocks, the FilterDataSource singleton records a code and a source that say why. The
 * toggle, the current source and the cached order are shared singletons, so tearDown resets all
 * three after each test.
 */
package com.didi.sdk.business.core.locationreport

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.broadorder.BroadOrderCache
import com.didi.sdk.business.core.broadorder.api.BroadOrderFilter
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager
import com.didi.sdk.business.core.broadorder.api.filter.FilterDataSource
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.locationreport.filter.CollectStatusFilter
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.foundation.spi.ServiceLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The location stream's listening check: the registered filter blocks off the order pages and while an order is offered. */
@RunWith(RobolectricTestRunner::class)
class CollectStatusFilterTest {

    /**
     * A separate activity class, so it can be registered as an order page while plain
     * FragmentActivity stays a non-order page.
     */
    class OrderPage : FragmentActivity()

    @After
    fun tearDown() {
        ApolloSdk.clear()
        BroadOrderManager.getInstance().setCurrentSource(null)
        BroadOrderCache.getInstance().orderStore.setBroadOrder(null)
    }

    /**
     * Picks the first loaded filter that is a CollectStatusFilter, whatever else is registered.
     */
    private fun filter() = ServiceLoader.load(BroadOrderFilter::class.java).first { it is CollectStatusFilter }

    @Test
    fun blocksOffAnOrderPageAndWhileAnOrderIsOffered() {
        // With a plain, non-order activity in front, the filter blocks and records code 1002 with
        // source 1.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertTrue(filter().filter(null))
        assertEquals(1002, FilterDataSource.getInstance().code)
        assertEquals(1, FilterDataSource.getInstance().source)

        BroadOrderManager.getInstance().registerOrderPage(OrderPage::class.java)
        Robolectric.buildActivity(OrderPage::class.java).setup()
        // With the registered order page in front and no order offered, the filter lets the stream
        // through.
        assertFalse(filter().filter(null))

        BroadOrderCache.getInstance().orderStore.setBroadOrder(BroadOrder())
        // The current source is a dynamic proxy that answers true to every call. Together with an
        // order in the cache, this makes the filter block again with code 1003 and source 4.
        BroadOrderManager.getInstance().setCurrentSource(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(FilterDataSource::class.java)) { _, _, _ -> true } as FilterDataSource)
        assertTrue(filter().filter(null))
        assertEquals(1003, FilterDataSource.getInstance().code)
        assertEquals(4, FilterDataSource.getInstance().source)
    }

    @Test
    fun itsSwitchTurnsTheCheckOff() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Turning on the Apollo toggle COLLECT_STATUS_FILTER_OFF disables the check, so even a
        // non-order page passes.
        ApolloSdk.setToggle(ReportSwitch.COLLECT_STATUS_FILTER_OFF, true, "", null)
        assertFalse(filter().filter(null))
    }
}
