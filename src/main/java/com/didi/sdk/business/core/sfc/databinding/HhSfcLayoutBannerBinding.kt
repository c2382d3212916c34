/*
 * Binds hh_sfc_layout_banner, a row holding one HhBannerView, inflating it under the given parent
 * and looking the banner up by id.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.view.banner.HhBannerView

/** View binding of hh_sfc_layout_banner: the activity banner row. */
class HhSfcLayoutBannerBinding private constructor(private val rootView: View, val banner: HhBannerView) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhSfcLayoutBannerBinding {
            // parent and attachToParent go straight to LayoutInflater, so a non-null parent
            // supplies the layout params of the row.
            val root = inflater.inflate(R.layout.hh_sfc_layout_banner, parent, attachToParent)
            return HhSfcLayoutBannerBinding(root, root.findViewById(R.id.banner))
        }
    }
}
