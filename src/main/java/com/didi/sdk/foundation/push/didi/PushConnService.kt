package com.didi.sdk.foundation.push.didi

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.push.PushClient

/**
 * The push link's foreground service: it shows the link state (1 connected, 0 connecting) as its
 * notification and broadcasts it, each time it is started.
 */
class PushConnService : Service() {

    private val notification = PushConnStateNotification()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Link state is read once per start; later changes show at the next start.
        notification.show(if (PushClient.getClient().isConnected) 1 else 0, this)
        // Restarted after being killed, with a null intent, which this never reads.
        return START_STICKY
    }

    override fun onDestroy() {
        PushConnStateNotification.cancelAll()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
