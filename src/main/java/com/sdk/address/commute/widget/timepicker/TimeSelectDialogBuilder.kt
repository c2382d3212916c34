package com.sdk.address.commute.widget.timepicker

import com.sdk.address.commute.dialog.TimePickerDialog

/** Builds the commute time picker: title, the time it opens at, the listener. */
class TimeSelectDialogBuilder {
    /**
     * One dialog per builder. build returns the same instance every call.
     */
    private val dialog = TimePickerDialog()

    fun setTitleResId(titleResId: Int) = apply { dialog.titleResId = titleResId }

    fun setTime(hourOfDay: Int, minute: Int) = apply {
        dialog.hourOfDay = hourOfDay
        dialog.minute = minute
    }

    fun setListener(listener: TimePickerDialog.ITimeSelectedListener) = apply { dialog.listener = listener }

    fun build(): TimePickerDialog = dialog
}
