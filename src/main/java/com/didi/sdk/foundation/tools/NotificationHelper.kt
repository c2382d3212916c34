package com.didi.sdk.foundation.tools

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.didi.sdk.business.api.ApiConfig

/**
 * The app's status notifications (e.g. the push link's foreground notification), on one channel.
 */
object NotificationHelper {

    /**
     * Created on first use; changing it leaves any channel made under the old id in place.
     */
    private const val CHANNEL_ID = "kf_driver_status"

    private val manager: NotificationManager
        get() = AppEnvironment.safeContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    fun createNotification(titleResId: Int, autoCancel: Boolean): Notification =
        createNotification(AppEnvironment.safeContext.getString(titleResId), autoCancel)

    @JvmStatic
    fun createNotification(title: String, autoCancel: Boolean): Notification {
        val context = AppEnvironment.safeContext
        // Channels exist only from Android O; an existing channel is kept, so its name and
        // importance are fixed from the first creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, ApiConfig.getInstance().appName, NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Before O the builder takes no channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        // The title argument goes in the content text; the title shown is always the app name.
        return builder
            .setSmallIcon(ApiConfig.getInstance().appLauncherIcon)
            .setContentTitle(ApiConfig.getInstance().appName)
            .setContentText(title)
            .setAutoCancel(autoCancel)
            .build()
    }

    @JvmStatic
    fun cancelNotification(id: Int) {
        manager.cancel(id)
    }
}
