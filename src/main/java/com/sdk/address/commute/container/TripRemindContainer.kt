package com.sdk.address.commute.container

import androidx.fragment.app.DialogFragment
import com.sdk.address.R
import com.sdk.address.commute.dialog.TimePickerDialog.ITimeSelectedListener
import com.sdk.address.commute.view.CommuteQuickItemView
import com.sdk.address.util.TimeUtil
import com.sdk.address.util.LogUtil2

internal class TripRemindContainer {

    /**
     * Inner so that it can reach the container's dialog helper and presenter.
     */
    inner class ContentClickListener : CommuteQuickItemView.IClickContentListener {
        override fun onClickContent(content: String) {
            // Let the user pick a time for this item, then hand it to the presenter
            showSelectTimeDialog(
                content,
                18,
                R.string.commute_text_select_home_time
            ) {
                // The save is skipped when presenter is null.
                presenter?.saveTime(content, it)
            }
        }
    }

    /**
     * Nested rather than inner, so it holds no container reference.
     */
    class TimeSelectedListener(private val callback: (String) -> Unit) : ITimeSelectedListener {
        override fun onTimeSelected(dialog: DialogFragment, hourOfDay: Int, minute: Int) {
            LogUtil2.d(
                "TripRemindContainer", "onTimeSelected() 上班时间: " +
                        "hourOfDay== $hourOfDay " +
                        "minute== $minute"
            )
            val time = TimeUtil.convertTimeHM2Str(hourOfDay, minute)
            // A null result from TimeUtil is passed on as an empty string, so the callback always
            // receives a non-null value and callers must treat "" as no time chosen.
            callback.invoke(time ?: "")
        }
    }
}
