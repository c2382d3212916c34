/*
 * Keeps the push connection service in the foreground with a notification for its link state, then
 * broadcasts that state. show picks a path, but each path first checks PushFeatures.isPushEnabled
 * and may hand off. When push is enabled, connecting and disconnected redirect to the connected
 * path; when it is not, connected redirects to connecting. The chosen path asks the lazily loaded
 * provider for a notification, posts it with startForeground under the shared notificationId, and
 * then sends an online or offline broadcast.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Service
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.push.log.PushLogger as PushLog
import com.didi.sdk.foundation.push.didi.PushFeatures
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didichuxing.foundation.spi.ServiceLoader

class PushConnStateNotification {
    /**
     * Uses the implementation registered with ServiceLoader if one is found, otherwise the default
     * provider. It is resolved once per instance, on first use.
     */
    private val provider: PushNotificationProvider by lazy {
        ServiceLoader.load(PushNotificationProvider::class.java).get()
                ?: DefaultPushNotificationProvider()
    }

    companion object {
        private const val TAG = "PushNotification -> "

        /**
         * Derived from the class object's hash, so every instance in a process uses the same value
         * and cancelAll removes whatever notification any instance posted.
         */
        @JvmStatic
        val notificationId: Int = PushConnStateNotification::class.java.hashCode()

        @JvmStatic
        fun cancelAll() {
            NotificationHelper.cancelNotification(notificationId)
        }
    }

    // state: 1 connected, 0 connecting, -1 disconnected
    fun show(state: Int, pushConnService: Service) {
        // Any value other than 1, 0 or -1 is treated as connecting. For example, show(-1) with
        // push enabled goes to the disconnected path, then the connected path, and ends with the
        // connected notification and an online broadcast.
        when (state) {
            1 -> {
                showConnectedNotification(pushConnService)
            }
            0 -> {
                showConnectingNotification(pushConnService)
            }
            -1 -> {
                showDisconnectedNotification(pushConnService)
            }
            else -> {
                showConnectingNotification(pushConnService)
            }
        }
    }

    @SuppressWarnings("SSBaseDuplicateFoundationExternalCheck")
    private fun showConnectedNotification(pushConnService: Service) {
        // This redirect pairs with the checks in the other two paths, so the connected
        // notification is never shown while push is disabled.
        if (!PushFeatures.isPushEnabled()) {
            showConnectingNotification(pushConnService)
            return
        }

        val customNotification = provider.createCustomNotification()

        if (customNotification != null) {
            try {
                // Leave the previous foreground state first unless the process perf toggle is on
                if (!isProcessPerfEnabled()) {
                    PushLog.info(TAG, "showConnectedNotification: stopForeground")
                    // Passing true also removes the current notification before the replacement is
                    // posted under the same id.
                    pushConnService.stopForeground(true)
                }
                PushLog.info(TAG, "showConnectedNotification: startForeground")
                pushConnService.startForeground(notificationId, customNotification)
            } catch (e: Exception) {
                // Failures are reported and logged but not rethrown, so the broadcast below still
                // goes out.
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLog.error(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }

        // Sent even when the provider returned null and nothing was posted.
        sendPushConnectedBroadcast()
    }

    @SuppressWarnings("SSBaseDuplicateFoundationExternalCheck")
    private fun showDisconnectedNotification(pushConnService: Service) {
        if (PushFeatures.isPushEnabled()) {
            showConnectedNotification(pushConnService)
            return
        }

        val disconnectNotification = provider.createDisconnectedNotification()

        if (disconnectNotification != null) {
            try {
                if (!isProcessPerfEnabled()) {
                    PushLog.info(TAG, "showDisconnectedNotification: stopForeground")
                    pushConnService.stopForeground(true)
                }
                PushLog.info(TAG, "showDisconnectedNotification: startForeground")
                pushConnService.startForeground(notificationId, disconnectNotification)
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLog.error(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }

        sendPushDisconnectedBroadcast()
    }

    @SuppressWarnings("SSBaseDuplicateFoundationExternalCheck")
    private fun showConnectingNotification(pushConnService: Service) {
        if (PushFeatures.isPushEnabled()) {
            showConnectedNotification(pushConnService)
            return
        }

        val connectNotification = provider.createSilentNotification()

        if (connectNotification != null) {
            try {
                if (!isProcessPerfEnabled()) {
                    PushLog.info(TAG, "showConnectingNotification: stopForeground")
                    pushConnService.stopForeground(true)
                }
                PushLog.info(TAG, "showConnectingNotification: startForeground")
                pushConnService.startForeground(notificationId, connectNotification)
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                PushLog.error(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }

        // Listeners see connecting as offline, the same as disconnected.
        sendPushDisconnectedBroadcast()
    }

    private fun isProcessPerfEnabled(): Boolean {
        // A remote toggle that is off by default, so stopForeground runs before every
        // startForeground unless it is switched on.
        return ApolloConfigManager.getInstance().getToggle("hhdriver_push_notification_process_perf", false).allow()
    }

    private fun sendPushConnectedBroadcast() {
        BroadcastHelper.sendBroadcast("action_link_state_online")
    }

    private fun sendPushDisconnectedBroadcast() {
        BroadcastHelper.sendBroadcast("action_link_state_offline")
    }
}
