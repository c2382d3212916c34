// Stand-in for the IM SDK's notification helper (no registry serves it): whether the app's
// notifications are on, read from the system.
package com.didi.beatles.im.access.notify;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean isAppNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
