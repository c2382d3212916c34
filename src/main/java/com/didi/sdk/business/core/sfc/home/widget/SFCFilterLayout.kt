/*
 * Turns a list of filter models into equal-width labels across the row, rebuilt on each setData. A
 * tap first tells the item click listener and then logs an event with the track params plus the
 * filter type. By type, it then either hands the result listener a DisplayCallback that rewrites
 * the tapped label, or opens a pick dialog over the model's sort or select list and reports the
 * item picked. Listeners and track params are read when the tap happens, so setting them later
 * still affects later taps.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SortItem
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.tools.utils.ktx.colorOf

/**
 * The filters of an order tab, one label each. A tap first tells the item click listener; a city,
 * county or business-area filter then hands the caller a [DisplayCallback] for its label, a sort
 * or select filter offers its choices and reports the one picked.
 */
class SFCFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnItemClickListener {
        fun onReceiveClick()
    }

    interface DisplayCallback {
        fun updateDisplay(text: String)
    }

    interface SelectModelResultListener {
        fun onSelect(selectType: String, callback: DisplayCallback)
        fun onSelect(selectType: String, item: SortItem?)
        fun onSelect(selectType: String, item: SelectItem?)
    }

    private var itemClickListener: OnItemClickListener? = null
    private var resultListener: SelectModelResultListener? = null
    /**
     * Merged into every click event. The filter's type is added under select_type and replaces any
     * value the caller put there.
     */
    private var trackParams: Map<String, String?> = emptyMap()

    fun setTrackParams(params: Map<String, String?>) {
        trackParams = params
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setSelectModelResultListener(listener: SelectModelResultListener) {
        resultListener = listener
    }

    fun setData(models: List<TabItem.SelectModel>?) {
        removeAllViews()
        models?.forEach { model ->
            val label = TextView(context).apply {
                text = model.displayName
                gravity = Gravity.CENTER
                setTextColor(colorOf(R.color.hh_sfc_text_main))
            }
            label.setOnClickListener { onFilterClick(model, label) }
            // A zero width with weight 1 splits the row evenly, so three filters each get a third.
            addView(label, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private fun onFilterClick(model: TabItem.SelectModel, label: TextView) {
        // This runs before any check, so even a model without a type reports the tap.
        itemClickListener?.onReceiveClick()
        // A model with a null type stops here, with no event logged and no result listener called.
        val type = model.type ?: return
        OmegaTracker.getInstance().trackEvent("hh_sfc_filter_ck", trackParams + ("select_type" to type))
        val listener = resultListener ?: return
        when {
            // These three types open no dialog here. The caller shows its own picker and calls
            // updateDisplay to rename the tapped label.
            type == "city_select" || type == "county_select" || type == "popular_select" ->
                listener.onSelect(type, object : DisplayCallback {
                    override fun updateDisplay(text: String) {
                        label.text = text
                    }
                })
            // The sort list is checked before the select list, so a model with both offers only
            // sort items. A model with neither does nothing after tracking.
            !model.sortList.isNullOrEmpty() -> pick(model, model.sortList.map { SFCSimpleListDialog.PickItem(it.name.orEmpty(), it) }, label) {
                // The safe cast hands over null if the picked value is not a SortItem.
                listener.onSelect(type, it as? SortItem)
            }
            !model.selectList.isNullOrEmpty() -> pick(model, model.selectList.map { SFCSimpleListDialog.PickItem(it.name.orEmpty(), it) }, label) {
                listener.onSelect(type, it as? SelectItem)
            }
        }
    }

    private fun pick(model: TabItem.SelectModel, items: List<SFCSimpleListDialog.PickItem>, label: TextView, block: (Any?) -> Unit) {
        // The current choice is found by matching the label text to an item name. While the label
        // still shows the display name, nothing matches and the dialog opens with no selection.
        val selected = items.firstOrNull { it.name == label.text.toString() }
        SFCSimpleListDialog.show(model.displayName.orEmpty(), items, selected, object : SFCSimpleListDialog.OnSelectChangedListener {
            override fun onChanged(data: SFCSimpleListDialog.PickItem) {
                // The label shows the new name before the listener hears of it, so the next pick
                // preselects this item.
                label.text = data.name
                block(data.value)
            }
        })
    }
}
