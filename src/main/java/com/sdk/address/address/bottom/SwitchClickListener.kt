/*
 * Toggles the header switch on click and passes the new state to the optional switch listener and
 * to action tracking.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.sdk.address.util.ActionTracker
import com.sdk.poibase.PoiSelectParam

internal class SwitchClickListener(private val param: PoiSelectParam<*, *>, private val layout: BottomAddressRvHeaderLayout, private val initialChecked: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
        // The new state flips the switch's current state, so checked true gives false, which is
        // then set, reported and tracked.
        val newChecked = !layout.switch.isChecked
        layout.switch.setSwitchBtn(newChecked)
        layout.switchListener?.onSwitchChanged(param, newChecked, layout.switch)
        ActionTracker.trackSwitch(newChecked)
    }
}
