package com.peltelin.driver.util

import com.didi.sdk.foundation.tools.BroadcastHelper

/** What the serving pop-ups tell the serving pages. */
object ServingUtil {

    /** Sent when a serving pop-up closes. */
    const val ACTION_SERVING_POPUP_CLOSED = "com.peltelin.driver.action.serving_popup_closed"

    @JvmStatic
    fun onDialogClosed() = BroadcastHelper.sendBroadcast(ACTION_SERVING_POPUP_CLOSED)
}
