package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.poibase.AddressParam

/**
 * One block of the commute settings page: adds its views to the page's list and may load data.
 */
abstract class BaseCommuteContainer(val hostActivity: ICommuteItemContract.ICommuteActivity) {
    /**
     * Null until onCreateView has run.
     */
    protected var addressParam: AddressParam<*, *>? = null

    /** Keeps the page's parameters; subclasses then inflate their content into [parent]. */
    open fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        // Overrides must call this first, or addressParam stays null for loading and saving.
        this.addressParam = addressParam
    }

    /** Starts loading the block's data; false when the block has nothing to load. */
    open fun onLoadData(): Boolean = false
}
