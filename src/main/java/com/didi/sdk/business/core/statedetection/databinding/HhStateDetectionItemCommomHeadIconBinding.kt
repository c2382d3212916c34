/*
 * Inflates the head-icon layout and wraps its root together with the icon view, found once by id,
 * so callers reach the icon without their own lookup; the constructor is private, so inflate is
 * the only way to build one.
 */
package com.didi.sdk.business.core.statedetection.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.widgets.NetImageView

/** View binding of hh_state_detection_item_commom_head_icon: a block's head icon. */
class HhStateDetectionItemCommomHeadIconBinding private constructor(private val rootView: View, val ivHeadIcon: NetImageView) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhStateDetectionItemCommomHeadIconBinding {
            // The layout is inflated unattached, so it still takes its layout params from parent,
            // and is added only when attachToParent is true; with a null parent nothing is added.
            val root = inflater.inflate(R.layout.hh_state_detection_item_commom_head_icon, parent, false)
            if (attachToParent) parent?.addView(root)
            return HhStateDetectionItemCommomHeadIconBinding(root, root.findViewById(R.id.iv_head_icon))
        }
    }
}
