package com.didi.sdk.business.core.hotmap.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the hot map's lists, bound to its item. */
abstract class AbsViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Called on every bind, so a recycled row must reset everything it shows.
     */
    abstract fun bind(item: T)
}
