/*
 * Answers a receive tap on the filter layout by posting a new GoTopEvent on the default EventBus.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.home.model.event.GoTopEvent
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import org.greenrobot.eventbus.EventBus

class ReceiveClickListener : SFCFilterLayout.OnItemClickListener {
    override fun onReceiveClick() {
        EventBus.getDefault().post(GoTopEvent())
    }
}
