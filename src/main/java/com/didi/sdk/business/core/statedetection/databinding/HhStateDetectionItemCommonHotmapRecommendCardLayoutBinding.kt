/*
 * Inflates the hot places card layout and hands back its root with the head icon, title, click
 * area and recommendation list, each view found once by id. The constructor is private, so the
 * companion's inflate is the only way to build one, and every view it holds comes from that one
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

/** View binding of hh_state_detection_item_common_hotmap_recommend_card_layout: the hot places card. */
class HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding private constructor(
    private val rootView: View,
    val ivHeadIcon: NetImageView,
    val tvTitle: TextView,
    val clickArea: View,
    val rvRecommend: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding {
            // Inflating with attachToRoot false keeps the parent's layout params but leaves adding
            // as a separate step, done only when attachToParent is true and a parent is given.
            val root = inflater.inflate(R.layout.hh_state_detection_item_common_hotmap_recommend_card_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            // The views are looked up in the order the constructor lists them: icon, title, click
            // area, then the list.
            return HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding(root, root.findViewById(R.id.iv_head_icon),
                root.findViewById(R.id.tv_title), root.findViewById(R.id.click_area), root.findViewById(R.id.rv_recommend))
        }
    }
}
