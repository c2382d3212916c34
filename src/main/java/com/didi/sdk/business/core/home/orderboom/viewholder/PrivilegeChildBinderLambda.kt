/*
 * Provides a function object that selects the item binder class for a privilege child item from
 * the item's type.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import me.drakeet.multitype.ItemViewBinder

/**
 * Picks the item binder class for a privilege child item by its type.
 */
internal object PrivilegeChildBinderLambda :
    Function2<Int, PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, KClass<out ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, *>>> {
    /**
     * The result is a binder class rather than an instance; the multitype linker maps it to one of
     * the binders registered for this item type, so each returned class needs a matching
     * registration.
     */
    override fun invoke(
        position: Int,
        item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem
    ): KClass<out ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, *>> {
        // Type 2 maps to the special binder and type 1 to the common binder. Any other value,
        // including unknown types, falls back to the default binder. The position argument is
        // ignored.
        return when(item.type) {
            2 -> PrivilegeBoomSpecialChildViewHolder::class
            1 -> PrivilegeCommonChildViewHolder::class
            else -> PrivilegeDefaultChildViewHolder::class
        }

    }

}
