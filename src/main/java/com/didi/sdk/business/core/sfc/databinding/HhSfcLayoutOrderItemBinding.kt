/*
 * Binds hh_sfc_layout_order_item, the card of one passenger order. It holds a top-right tag, the
 * tag area with match text and hint, a title and a subtitle each with a suffix and its container,
 * a tag flow list, a highlight line and the grab button. inflate looks every view up by id under
 * the inflated view and passes them to the private constructor in its parameter order.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.view.button.SecurityGrabButton
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

/** View binding of hh_sfc_layout_order_item: a passenger's order card. */
class HhSfcLayoutOrderItemBinding private constructor(
    private val rootView: View,
    val tvTopRightTag: TextView,
    val tagLayout: View,
    val tvMatchText: TextView,
    val tvMatchHint: TextView,
    val titleContainer: View,
    val tvTitle: TextView,
    val tvTitleSuffix: TextView,
    val subtitleContainer: View,
    val tvSubtitle: TextView,
    val tvSubtitleSuffix: TextView,
    val tagList: TagFlowLayout,
    val tvHighlight: TextView,
    val grabButton: SecurityGrabButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhSfcLayoutOrderItemBinding {
            // The parent and attach flag go straight to LayoutInflater; a non-null parent lets the
            // card's layout_* attributes be applied.
            val r = inflater.inflate(R.layout.hh_sfc_layout_order_item, parent, attachToParent)
            return HhSfcLayoutOrderItemBinding(
                r, r.findViewById(R.id.tv_top_right_tag), r.findViewById(R.id.tag_layout), r.findViewById(R.id.tv_match_text),
                r.findViewById(R.id.tv_match_hint), r.findViewById(R.id.title_container), r.findViewById(R.id.tv_title),
                r.findViewById(R.id.tv_title_suffix), r.findViewById(R.id.subtitle_container), r.findViewById(R.id.tv_subtitle),
                r.findViewById(R.id.tv_subtitle_suffix), r.findViewById(R.id.tag_list), r.findViewById(R.id.tv_highlight),
                r.findViewById(R.id.grab_button)
            )
        }
    }
}
