/*
 * Stateless click listener that closes whichever AlertDialogFragment reports the click, ignoring
 * the clicked view.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.didi.sdk.view.dialog.AlertDialogFragment

internal object DismissDialogListener : AlertDialogFragment.OnClickListener {
    override fun onClick(dialog: AlertDialogFragment, clickedView: View) {
        dialog.dismiss()
    }
}
