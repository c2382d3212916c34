/*
 * Binds hh_sfc_layout_cancel_travel_dialog: a header with close button, title and divider above a
 * RecyclerView of menu actions. inflate inflates without a parent and defers to bind. bind looks
 * the header up first and then finds its three views inside it, grouped in the nested Header
 * class.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.sfc.R

/** View binding of hh_sfc_layout_cancel_travel_dialog: a header over the grid of menu actions. */
class HhSfcLayoutCancelTravelDialogBinding private constructor(
    private val rootView: View,
    val header: Header,
    val recyclerView: RecyclerView
) : ViewBinding {

    /** The dialog header: close button, title and the divider below them. */
    class Header(val root: View, val closeButton: View, val titleText: TextView, val divider: View)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HhSfcLayoutCancelTravelDialogBinding =
            bind(inflater.inflate(R.layout.hh_sfc_layout_cancel_travel_dialog, null, false))

        @JvmStatic
        fun bind(root: View): HhSfcLayoutCancelTravelDialogBinding {
            // Searching inside header keeps the close button, title and divider lookups within the
            // included header, away from same-named ids elsewhere.
            val header = root.findViewById<View>(R.id.header)
            return HhSfcLayoutCancelTravelDialogBinding(
                root,
                Header(header, header.findViewById(R.id.close_button), header.findViewById(R.id.title_text), header.findViewById(R.id.divider)),
                root.findViewById(R.id.recycler_view)
            )
        }
    }
}
