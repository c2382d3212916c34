package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Broadcasts inside the app, through the LocalBroadcastManager of the application context.
 */
object BroadcastHelper {

    @JvmStatic
    fun getContext(): Context = AppContextGetter()

    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        LocalBroadcastManagerGetter().sendBroadcast(intent)
    }

    @JvmStatic
    fun sendBroadcast(action: String) {
        sendBroadcast(Intent(action))
    }

    /** Sends the action with what [fill] puts on its intent. */
    @JvmStatic
    fun sendBroadcast(action: String, fill: (Intent) -> Any?) {
        sendBroadcast(Intent(action).also { fill(it) })
    }

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManagerGetter().registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        LocalBroadcastManagerGetter().unregisterReceiver(receiver)
    }
}
