/*
 * Binds hh_sfc_layout_city_header_view, a city-list section header holding a single title text.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.sfc.R

/** View binding of hh_sfc_layout_city_header_view: a section header of the city list. */
class HhSfcLayoutCityHeaderViewBinding private constructor(private val rootView: View, val cityTitle: TextView) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhSfcLayoutCityHeaderViewBinding {
            // Inflated unattached and added afterwards so root stays the header itself, since
            // inflating with attachToRoot true would return the parent instead. With a null parent
            // nothing is added even when attachToParent is true.
            val root = inflater.inflate(R.layout.hh_sfc_layout_city_header_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = HhSfcLayoutCityHeaderViewBinding(root, root.findViewById(R.id.city_title))
    }
}
