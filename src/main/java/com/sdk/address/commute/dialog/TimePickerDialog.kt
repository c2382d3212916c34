package com.sdk.address.commute.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TimePicker
import android.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A dialog with a 24-hour time picker: its title, the time it opens at and the listener told the
 * time chosen when confirmed. Built by TimeSelectDialogBuilder.
 */
class TimePickerDialog : DialogFragment() {

    interface ITimeSelectedListener {
        /**
         * Hour in 0..23, as the picker is in 24-hour mode.
         */
        fun onTimeSelected(dialog: DialogFragment, hourOfDay: Int, minute: Int)
    }

    /**
     * 0 means the dialog has no title.
     */
    internal var titleResId = 0
    internal var hourOfDay = 0
    internal var minute = 0
    /**
     * These are set by TimeSelectDialogBuilder before the dialog is shown.
     */
    internal var listener: ITimeSelectedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = TimePicker(requireContext())
        picker.setIs24HourView(true)
        picker.hour = hourOfDay
        picker.minute = minute
        val builder = AlertDialog.Builder(requireContext()).setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onTimeSelected(this, picker.hour, picker.minute) }
            .setNegativeButton(android.R.string.cancel, null)
        // Resource id 0 is never valid, so 0 is taken to mean no title.
        if (titleResId != 0) builder.setTitle(titleResId)
        return builder.create()
    }
}
