/*
 * Binds the views of hh_sfc_fragment_unsigned, the agreement page with its banner, image, check
 * icon, agreement text and submit button, looking each up by id under the inflated root.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.widgets.NetImageView

/** View binding of hh_sfc_fragment_unsigned: the carpool agreement a driver is asked to sign. */
class HhSfcFragmentUnsignedBinding private constructor(
    private val rootView: View,
    val scrollView: View,
    val bannerView: View,
    val nivImg: NetImageView,
    val checkIcon: ImageView,
    val tvAgreement: TextView,
    val btnSubmit: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HhSfcFragmentUnsignedBinding {
            val r = inflater.inflate(R.layout.hh_sfc_fragment_unsigned, null, false)
            // The root is passed twice, so scrollView is the layout's root view itself and no id
            // is looked up for it.
            return HhSfcFragmentUnsignedBinding(
                r, r, r.findViewById(R.id.banner_view), r.findViewById(R.id.niv_img), r.findViewById(R.id.check_icon),
                r.findViewById(R.id.tv_agreement), r.findViewById(R.id.btn_submit)
            )
        }
    }
}
