/*
 * Renders the home page platform rules row in a multitype RecyclerView list. The binder builds a
 * HomePlatformRulesView in code instead of inflating a layout and wraps it in a view holder. On
 * each bind, the item's rules are passed straight to that view.
 */
package com.didi.sdk.business.core.sfc.home.view.hundredfiftyeightyxzssxg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.view.component.HomePlatformRulesView
import me.drakeet.multitype.ItemViewBinder

/**
 * 首页平台规则条目
 */
class PlatformRulesBinder : ItemViewBinder<ListType.PlatformRules, PlatformRulesBinder.PlatformRulesViewHolder>() {

    override fun onBindViewHolder(
        holder: PlatformRulesViewHolder,
        item: ListType.PlatformRules
    ) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PlatformRulesViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PlatformRulesViewHolder {
        // The view is built from the parent's context only and is not attached to the parent here;
        // the RecyclerView adds it when it lays out the holder.
        val view = HomePlatformRulesView(parent.context)
        return PlatformRulesViewHolder(view)
    }

    protected fun bindItem(holder: PlatformRulesViewHolder, item: ListType.PlatformRules) {
        holder.bind(item)
    }

    class PlatformRulesViewHolder(private val view: HomePlatformRulesView) :
        RecyclerView.ViewHolder(view) {

        fun bind(data: ListType.PlatformRules) {
            // Unlike the banner holder, there is no equality check, so the rules are set again on
            // every bind.
            view.setRules(data.rules)
        }
    }

}
