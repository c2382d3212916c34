/*
 * Tracks each sent listen mode as one Omega event carrying the mode and the wood flag, 0 or 1.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.OmegaTracker

/** Reports each listen mode sent. */
object ListenModeReporter {
    const val EVENT_SEND = "hh_listen_mode_send"

    @JvmStatic
    fun report(params: ListenModeParams) {
        OmegaTracker.getInstance().trackEvent(
            EVENT_SEND, mapOf("listen_mode" to params.listenMode, "is_wood" to params.isWood)
        )
    }
}
