/*
 * Fills a fixed row of five entry slots from a list. `bind` keeps only the list's `JinGangItem`
 * elements, gives the i-th of them to the i-th slot and hides slots past the end. It then hides
 * the whole row when no entry is left.
 */
package com.didi.sdk.business.core.home.component.widgets.jingang

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.core.home.binding.JinGangListBinding
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The row of entry icons under the head of the home feed, at most five; unused slots are hidden.
 */
class HomeJinGangView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = JinGangListBinding.inflate(LayoutInflater.from(context), this)
    private val slots = listOf(binding.itemView1, binding.itemView2, binding.itemView3, binding.itemView4, binding.itemView5)

    fun bind(items: List<*>?, position: Int) {
        // A null list, or one with no `JinGangItem`, gives no entries; a list of seven items shows
        // the first five and drops the rest.
        val entries = items.orEmpty().filterIsInstance<HomePageInfo.JinGangItem>()
        slots.forEachIndexed { i, slot ->
            val item = entries.getOrNull(i)
            slot.visibility = if (item == null) View.GONE else View.VISIBLE
            item?.let { slot.bind(it) }
        }
        visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
    }
}
