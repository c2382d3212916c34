package com.didi.sdk.business.core.home.component.widgets.banner

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.tools.utils.Schedulers

/**
 * Shows the home page's centre dialogs. A dialog that comes while no home page is shown waits, and
 * only the latest one is kept; a new dialog replaces the one on screen.
 */
object HomeCenterDialogManager {

    private var host: Activity? = null
    private var pending: HomeCenterDialogModel? = null
    private var showing: Dialog? = null

    /** A null model (an unreadable push) shows nothing. */
    @JvmStatic
    fun show(model: HomeCenterDialogModel?) {
        // A null model is dropped before anything is posted.
        model ?: return
        // All state here is touched on the main thread, so attach and detach must be called there
        // too.
        Schedulers.executeOnMainThread {
            // A newer model replaces one still waiting.
            pending = model
            showPending()
        }
    }

    /** The home page is on screen in [activity]. */
    @JvmStatic
    fun attach(activity: Activity) {
        host = activity
        showPending()
    }

    @JvmStatic
    fun detach(activity: Activity) {
        // A late detach of an older activity leaves the current host alone.
        if (host === activity) {
            showing?.dismiss()
            showing = null
            host = null
        }
    }

    private fun showPending() {
        val activity = host ?: return
        val model = pending ?: return
        // A finishing activity keeps the model waiting for the next attach.
        if (activity.isFinishing) return
        // Cleared before showing, so each model shows at most once.
        pending = null
        showing?.dismiss()
        showing = AlertDialog.Builder(activity)
            .setTitle(model.title)
            .setMessage(model.content)
            .setPositiveButton(model.buttonText ?: activity.getString(android.R.string.ok), null)
            .show()
    }
}
