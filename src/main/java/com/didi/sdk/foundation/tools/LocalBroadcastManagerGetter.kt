/*
 * Returns the LocalBroadcastManager for BroadcastHelper's context on each call, serving as a () ->
 * LocalBroadcastManager supplier.
 */
package com.didi.sdk.foundation.tools

import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal object LocalBroadcastManagerGetter: () -> LocalBroadcastManager {
    override fun invoke(): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(BroadcastHelper.getContext())
    }
}
