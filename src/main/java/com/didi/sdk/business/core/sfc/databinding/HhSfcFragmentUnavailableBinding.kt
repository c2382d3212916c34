/*
 * Binds the views of hh_sfc_fragment_unavailable. inflate only inflates the layout and hands the
 * root to bind, so bind also works on a view inflated elsewhere. bind finds the content view and
 * the included empty layout, then the empty layout's icon, text and hint.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.sfc.R

/** View binding of hh_sfc_fragment_unavailable: the empty state shown while carpool is unavailable. */
class HhSfcFragmentUnavailableBinding private constructor(
    private val rootView: View,
    val contentView: View,
    val emptyLayout: EmptyLayout
) : ViewBinding {

    /** The included empty state: icon, text and hint. */
    class EmptyLayout(val root: View, val emptyIcon: ImageView, val emptyText: TextView, val emptyHint: TextView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HhSfcFragmentUnavailableBinding =
            bind(inflater.inflate(R.layout.hh_sfc_fragment_unavailable, null, false))

        @JvmStatic
        fun bind(root: View): HhSfcFragmentUnavailableBinding {
            // The three children are looked up inside empty_layout, not the whole root, so
            // same-named ids elsewhere in the layout cannot be picked up.
            val empty = root.findViewById<View>(R.id.empty_layout)
            return HhSfcFragmentUnavailableBinding(
                root,
                root.findViewById(R.id.content_view),
                EmptyLayout(empty, empty.findViewById(R.id.empty_icon), empty.findViewById(R.id.empty_text), empty.findViewById(R.id.empty_hint))
            )
        }
    }
}
