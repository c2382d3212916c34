package com.didi.sdk.foundation.tools

import androidx.core.app.NotificationManagerCompat

/** Whether pushes may show outside the app: the system lets the app post notifications. */
object OutPushSwitch {

    /**
     * False when the user turned off this app's notifications.
     */
    @JvmStatic
    fun isAllowOutPush(): Boolean = NotificationManagerCompat.from(AppEnvironment.safeContext).areNotificationsEnabled()
}
