/*
 * Inflates the orders-to-pick card layout and hands back its root with the head icon, title,
 * selector opener and order list, each view found once by id. The constructor is private, so the
 * companion's inflate is the only way to build one, and the views it holds stay those of that one
 * inflated root.
 */
package com.didi.sdk.business.core.statedetection.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.widgets.NetImageView

/** View binding of hh_state_detection_item_common_cyborg_order_card_layout: the orders-to-pick card. */
class HhStateDetectionItemCommonCyborgOrderCardLayoutBinding private constructor(
    private val rootView: View,
    val ivHeadIcon: NetImageView,
    val tvTitle: TextView,
    val openSelectorLayout: View,
    val rvSelectorOrders: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhStateDetectionItemCommonCyborgOrderCardLayoutBinding {
            // Inflating with attachToRoot false keeps the parent's layout params but leaves adding
            // as a separate step, done only when attachToParent is true and a parent is given.
            val root = inflater.inflate(R.layout.hh_state_detection_item_common_cyborg_order_card_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            // The views are looked up in the order the constructor lists them: icon, title,
            // opener, then the order list.
            return HhStateDetectionItemCommonCyborgOrderCardLayoutBinding(root, root.findViewById(R.id.iv_head_icon),
                root.findViewById(R.id.tv_title), root.findViewById(R.id.open_selector_layout), root.findViewById(R.id.rv_selector_orders))
        }
    }
}
