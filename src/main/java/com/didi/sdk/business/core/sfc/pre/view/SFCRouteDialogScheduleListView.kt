/*
 * Rebuilds a vertical list each time setData is called: for each schedule a TextView with its
 * text, then a Button labelled with its button text, whose click passes that schedule's order id,
 * change type and label to the listener.
 */
package com.didi.sdk.business.core.sfc.pre.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel

/** The route dialog's schedules, one row each: its text and a button that switches to it. */
class SFCRouteDialogScheduleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnChangeRouteListener {
        /**
         * click receives the button text of the row that was tapped.
         */
        fun onChangeRoute(oid: String?, chType: String?, click: String?)
    }

    init {
        orientation = VERTICAL
    }

    fun setData(list: List<SFCRouteDialogModel.Schedule>?, listener: OnChangeRouteListener) {
        removeAllViews()
        // A null list clears the view and adds no rows.
        list.orEmpty().forEach { schedule ->
            addView(TextView(context).apply { text = schedule.text })
            addView(Button(context).apply {
                text = schedule.button
                setOnClickListener { listener.onChangeRoute(schedule.oid, schedule.chType, schedule.button) }
            })
        }
    }
}
