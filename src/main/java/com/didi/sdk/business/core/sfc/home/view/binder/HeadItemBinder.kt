/*
 * Draws the empty-list row as a centred text view built in code. The row has no data to bind, so
 * the text set at creation stays through every reuse.
 */
package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.tools.utils.ktx.stringOf
import me.drakeet.multitype.ItemViewBinder

/** The empty-list row. */
class HeadItemBinder : ItemViewBinder<HeadListItem.Empty, HeadItemBinder.ViewHolder>() {

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ViewHolder(TextView(parent.context).apply {
        text = stringOf(R.string.hh_sfc_list_empty)
        gravity = Gravity.CENTER
        /**
         * This is the same 120 dp minimum as the failed row, so swapping between the two rows
         * keeps the list the same height.
         */
        minHeight = (120 * resources.displayMetrics.density).toInt()
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    /**
     * Nothing depends on the item, so binding leaves the view as it was created.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: HeadListItem.Empty) = Unit
}
