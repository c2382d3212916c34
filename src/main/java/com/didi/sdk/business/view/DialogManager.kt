package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the app's dialog fragments on the page's fragment manager. */
object DialogManager {

    @JvmStatic
    fun getInstance(): DialogManager = this

    val instance: DialogManager
        @JvmName("instance") get() = this

    /**
     * Shows [dialog] on [fragmentManager]; false when there is no manager or its state is already
     * saved (the page is going away). Each dialog is shown at once, whatever its [priority].
     */
    fun show(fragmentManager: FragmentManager?, dialog: DialogFragment, priority: Int): Boolean {
        // After state is saved, show would throw IllegalStateException, so this returns false
        // instead.
        if (fragmentManager == null || fragmentManager.isStateSaved) {
            return false
        }
        // The tag is the simple class name, so two dialogs of one class share a tag.
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
        return true
    }
}
