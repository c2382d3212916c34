package com.didi.sdk.business.core.sfc.home.widget

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The departure time picker of an invite: the times offered from the range's start on (all of
 * them without a start), the default one marked; the pick goes to the listener with its label.
 */
object SFCTimePicker {

    class Params(
        val title: String?,
        val defaultTime: Long?,
        val subTitle: String?,
        val departureTimes: List<Long>?,
        val endTime: Long?,
        val startTime: Long?
    )

    interface OnSelectTimeChangedListener {
        fun onChanged(time: Long, displayName: String)
    }

    /** A picker closed without a pick tells nobody, so [onCancel] is not called. */
    fun show(params: Params, onCancel: (() -> Unit)?, listener: OnSelectTimeChangedListener) {
        val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        // Both bounds are inclusive and a null bound is open: start 1000 and end 2000 keep 1000
        // and 2000.
        val times = params.departureTimes.orEmpty().filter { time ->
            (params.startTime == null || time >= params.startTime) && (params.endTime == null || time <= params.endTime)
        }
        // Labels use the device locale and time zone.
        val items = times.map { SFCSimpleListDialog.PickItem(format.format(Date(it)), it) }
        // The default is marked only when it is among the times kept.
        SFCSimpleListDialog.show(params.title.orEmpty(), items, items.firstOrNull { it.value == params.defaultTime },
            object : SFCSimpleListDialog.OnSelectChangedListener {
                override fun onChanged(data: SFCSimpleListDialog.PickItem) {
                    // Every value here is one of the Long times above.
                    listener.onChanged(data.value as Long, data.name)
                }
            })
    }
}
