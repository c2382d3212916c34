package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification

/** Builds the push service's foreground notifications; the app may register its own. */
interface PushNotificationProvider {
    /**
     * Each builder is allowed to return null.
     */
    fun createSilentNotification(): Notification?
    fun createCustomNotification(): Notification?
    fun createDisconnectedNotification(): Notification?
}
