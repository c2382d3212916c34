/*
 * Builds its three text views once and adds them in init. setData only rewrites their texts and
 * the button's visibility and listener, so the same view can be bound again and again, as a
 * recycled row is.
 */
package com.didi.sdk.business.core.sfc.home.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.util.SfcInfo
import com.didi.sdk.tools.utils.ktx.colorOf
import com.didi.sdk.tools.utils.ktx.stringOf

/** The carpool info card: its title and subtitle, and a change button when it holds a travel. */
class ModifyTravelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface Callback {
        fun onModifyTravelClick(travelModel: SfcInfo.TravelModel)
    }

    private val title = TextView(context).apply { setTextColor(colorOf(R.color.hh_sfc_text_main)) }
    private val subTitle = TextView(context).apply { setTextColor(colorOf(R.color.hh_sfc_text_minor)) }
    private val modifyButton = TextView(context).apply {
        text = stringOf(R.string.hh_sfc_modify_travel)
        setTextColor(colorOf(R.color.primary_color))
    }

    init {
        orientation = VERTICAL
        // Converts 12 dp to pixels for equal padding on every side.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(title)
        addView(subTitle)
        addView(modifyButton)
    }

    fun setData(sfcInfo: SfcInfo, callback: Callback) {
        title.text = sfcInfo.title
        subTitle.text = sfcInfo.subTitle
        val travel = sfcInfo.travelModel
        // GONE also frees the button's space, so a card without a travel is shorter than one with
        // a travel.
        modifyButton.visibility = if (travel != null) View.VISIBLE else View.GONE
        // The listener captures this bind's travel. When the travel is null the button is hidden,
        // and a tap would do nothing anyway.
        modifyButton.setOnClickListener { travel?.let { callback.onModifyTravelClick(it) } }
    }
}
