/*
 * Base for the select-city list's view holders; each is bound with an ItemData pairing a payload
 * with an integer type.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.view.View
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder

abstract class BaseViewHolder(
    itemView: View
) : BaseRecyclerViewHolder<BaseViewHolder.ItemData>(itemView) {
    interface ItemData {

        fun getData(): Any?
        fun getType(): Int
    }
}
