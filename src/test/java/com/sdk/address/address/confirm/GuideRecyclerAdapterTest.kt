/*
 * Checks the two guide list adapters. DestinationGuideRecyclerAdapter puts a head row before the
 * addresses, and SearchGuideRecyclerAdapter binds address rows. After a row click, both adapters
 * keep exactly one address selected. Both tests use the same data: two PoiAddress entries, with
 * Gate A preselected.
 */
package com.sdk.address.address.confirm

import android.widget.FrameLayout
import com.sdk.address.address.confirm.destination.card.DestinationGuideRecyclerAdapter
import com.sdk.address.address.confirm.destination.card.PoiAddress
import com.sdk.address.address.confirm.search.card.SearchGuideRecyclerAdapter
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuideRecyclerAdapterTest {
    /**
     * Serves only as the parent for inflating view holders; it is never laid out.
     */
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    private fun addresses() = arrayListOf(
        PoiAddress(RpcPoi().apply { base_info = RpcPoiBaseInfo().apply { displayname = "Gate A" } }).apply { isSelected = true },
        PoiAddress(RpcPoi().apply { base_info = RpcPoiBaseInfo().apply { displayname = "Gate B" } })
    )

    @Test
    fun clickingARecommendationSelectsOnlyItAndReportsItsPoi() {
        val data = addresses()
        val adapter = DestinationGuideRecyclerAdapter()
        adapter.setData(RpcPoi(), data)
        var reported: RpcPoi? = null
        adapter.setOnItemClickListener(object : DestinationGuideRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(address: RpcPoi?) {
                reported = address
            }
        })
        // Two addresses plus the head row make three items, with the head at position 0.
        assertEquals(3, adapter.itemCount)
        assertEquals(DestinationGuideRecyclerAdapter.HEAD_HOLDER_TYPE, adapter.getItemViewType(0))

        val holder = adapter.onCreateViewHolder(parent, DestinationGuideRecyclerAdapter.ITEM_HOLDER_TYPE)
        // Adapter position 2 maps to data[1] (Gate B) because position 0 is the head row.
        adapter.onBindViewHolder(holder, 2)
        holder.itemView.performClick()
        assertSame(data[1].poi, reported)
        // The selection moves from Gate A to Gate B, and the listener receives Gate B's RpcPoi
        // instance itself.
        assertFalse(data[0].isSelected)
        assertTrue(data[1].isSelected)

        // Position 5 is out of range; the test expects the selection to stay unchanged and no
        // exception.
        adapter.setSelectedByPosition(5)
        assertTrue(data[1].isSelected)
    }

    @Test
    fun searchListSelectsTheClickedRowAndSpacesTheLastOne() {
        val data = addresses()
        val adapter = SearchGuideRecyclerAdapter()
        // The search adapter is also expected to map position 2 to data[1], so it too offsets the
        // rows by one.
        adapter.setData(RpcPoi(), data, false)
        val holder = adapter.onCreateViewHolder(parent, 2)
        // The holder is not attached to a RecyclerView, so its layout params are set by hand; the
        // bottom margin written on bind is then read back from them.
        holder.itemView.layoutParams = FrameLayout.LayoutParams(10, 10)
        adapter.onBindViewHolder(holder, 2)
        // The last row (Gate B) is expected to get the dimen's bottom margin, truncated to an int.
        val margin = (holder.itemView.layoutParams as FrameLayout.LayoutParams).bottomMargin
        assertEquals(RuntimeEnvironment.getApplication().resources
            .getDimension(com.sdk.address.R.dimen.poi_one_address_search_last_item_bottomMargin).toInt(), margin)
        holder.itemView.performClick()
        assertTrue(data[1].isSelected)
        assertFalse(data[0].isSelected)
    }
}
