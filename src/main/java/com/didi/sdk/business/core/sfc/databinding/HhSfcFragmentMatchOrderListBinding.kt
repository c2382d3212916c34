/*
 * Binds the views of hh_sfc_fragment_match_order_list, one tab of the home's order area: its
 * filter bar and background, the travel tip, the list state view, the refresh layout around the
 * order list and the two floating buttons. inflate looks each view up by id under the inflated
 * root and hands them to the private constructor in its parameter order.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import com.didi.sdk.business.core.sfc.home.widget.SFCListStateView
import com.didi.sdk.business.core.sfc.home.widget.SFCRefreshLayout

/** View binding of hh_sfc_fragment_match_order_list: one tab's filters, tip and order list. */
class HhSfcFragmentMatchOrderListBinding private constructor(
    private val rootView: View,
    val filterBg: View,
    val filterLayout: SFCFilterLayout,
    val travelTip: TextView,
    val stateView: SFCListStateView,
    val refreshLayout: SFCRefreshLayout,
    val recyclerView: RecyclerView,
    val refreshBtn: View,
    val relocationBtn: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HhSfcFragmentMatchOrderListBinding {
            // Inflated without a parent, so the root's layout_* attributes are dropped until the
            // caller attaches it.
            val root = inflater.inflate(R.layout.hh_sfc_fragment_match_order_list, null, false)
            return HhSfcFragmentMatchOrderListBinding(
                root, root.findViewById(R.id.filter_bg), root.findViewById(R.id.filter_layout), root.findViewById(R.id.travel_tip),
                root.findViewById(R.id.state_view), root.findViewById(R.id.refresh_layout), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.refresh_btn), root.findViewById(R.id.relocation_btn)
            )
        }
    }
}
