/*
 * Renders an order-selector card showing a head icon, a title, a tappable area that opens the
 * order selector, and a nested vertical list of selector orders. Binding reports a show event,
 * fills the header views and hands the orders to a nested MultiTypeAdapter. The adapter and its
 * backing list are held by the binder, so every card this binder binds reuses them.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi
import com.didi.sdk.business.core.statedetection.StateDetectReporter
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemCommonCyborgOrderCardLayoutBinding
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class CommonCyborgOrderViewBinder(private val mContext: Context) : ItemViewBinder<StateDetectSelectorOrderListResponse.Data, CommonCyborgOrderViewBinder.ViewHolder>() {
    class ViewHolder(val binding: HhStateDetectionItemCommonCyborgOrderCardLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Created once per binder and reused by every bind, so each bind replaces the nested list's
     * contents with the latest card's orders.
     */
    private val multiTypeAdapter = MultiTypeAdapter()
    private val items = ArrayList<Any>()

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
    ): ViewHolder {
        val binding =
                HhStateDetectionItemCommonCyborgOrderCardLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectSelectorOrderListResponse.Data) {
        val selectorOrderList = item.selectorOrderList
        // Returning here skips the show event and leaves the views as they were, so only cards
        // with at least one order are reported.
        if (selectorOrderList.isNullOrEmpty()) {
            return
        }
        StateDetectReporter.StateDetectTracker.trackOrderSelectorShow()
        // Registers the nested row binder before the adapter is attached below, so the adapter can
        // create views for selector orders.
        multiTypeAdapter.register(StateDetectSelectorOrderListResponse.SelectorOrder::class.java,
                SelectorOrderViewBinder(mContext))
        holder.binding.apply {
            ivHeadIcon.loadImage(item.headIconUrl)
            tvTitle.text = item.title
            openSelectorLayout.setOnClickListener {
                openOrderSelector(it)
            }
            rvSelectorOrders.apply {
                layoutManager = KfLinearLayoutManager(mContext)
                isFocusableInTouchMode = false
                adapter = multiTypeAdapter
            }
            // Every order except the last one shows a divider
            selectorOrderList.forEachIndexed { index, selectorOrder ->
                selectorOrder.showDivider = index != selectorOrderList.lastIndex
            }
            // With three orders, the loop above marks indices 0 and 1 with dividers and index 2
            // without; the shared list is then cleared so no rows from an earlier bind remain.
            items.clear()
            items.addAll(selectorOrderList)
            multiTypeAdapter.items = items
            // A full refresh is used because the whole list was replaced rather than edited item
            // by item.
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    private fun openOrderSelector(view: View) {
        StateDetectReporter.StateDetectTracker.trackOrderSelectorClick()
        // The safe cast yields null when the context is not an Activity, and that null is passed
        // on to open.
        OrderSelectorApi.getInstance().open(mContext as? Activity)
    }
}
