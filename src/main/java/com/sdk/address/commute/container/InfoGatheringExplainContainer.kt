/*
 * Appends an explanatory layout to a commute screen's LinearLayout, after running the base
 * container's own view setup.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.poibase.AddressParam

class InfoGatheringExplainContainer(
    hostActivity: ICommuteItemContract.ICommuteActivity
) : BaseCommuteContainer(hostActivity) {

    override fun onCreateView(
        inflate: LayoutInflater,
        parent: LinearLayout,
        addressParam: AddressParam<*, *>
    ) {
        super.onCreateView(inflate, parent, addressParam)
        // The two-argument inflate attaches the new views to parent, placing them after whatever
        // the super call added.
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }
}
