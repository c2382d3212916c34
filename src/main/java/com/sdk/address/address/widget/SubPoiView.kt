/*
 * Builds a row of TextView labels from a list and rebuilds it on each setData call; each label's
 * click sends its place and index to the single listener set through setOnItemClickLister.
 */
package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.poibase.model.RpcPoi

/**
 * The places inside a suggestion (gates, terminals), one tappable label each; hidden when there are
 * none.
 */
class SubPoiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnItemClickListener {
        fun onItemClick(poi: RpcPoi?, subPosition: Int)
    }

    private var listener: OnItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setData(pois: List<RpcPoi>?) {
        // Drops the labels from the last call, so repeated calls do not stack rows.
        removeAllViews()
        // Entries without base_info are dropped before indexing, so subPosition counts only shown
        // labels: for A, B (no base_info), C, a tap on C reports 1.
        val shown = pois.orEmpty().filter { it.base_info != null }
        visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
        shown.forEachIndexed { index, poi ->
            val label = TextView(context)
            label.text = poi.base_info.displayname
            label.setPadding(0, 0, 24, 0)
            // The listener is read at click time, so one set after setData still gets the clicks.
            label.setOnClickListener { listener?.onItemClick(poi, index) }
            addView(label)
        }
    }

    fun setOnItemClickLister(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
