package com.didi.sdk.business.core.sfc.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R

/** View binding of hh_sfc_layout_page_state: icon, tip and button of a whole-page state. */
class HhSfcLayoutPageStateBinding private constructor(val root: View, val icon: ImageView, val tip: TextView, val button: TextView) {

    /** The same views, with the button named as the error page calls it. */
    val retryButton: TextView get() = button

    /**
     * bind only looks views up under a root that is already inflated; it inflates nothing.
     */
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun bind(root: View) = HhSfcLayoutPageStateBinding(root, root.findViewById(R.id.icon), root.findViewById(R.id.tip), root.findViewById(R.id.button))
    }
}
