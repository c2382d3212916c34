package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.DebugLogger

/**
 * Writes the captured message to the debug logger when invoked.
 */
internal class LogMessageAction(private val msg: String) : () -> Unit {
    /**
     * Each invocation logs the same message captured at construction.
     */
    override fun invoke() {
        DebugLogger.getInstance().log(msg)
    }
}
