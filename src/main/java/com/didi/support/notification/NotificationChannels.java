/*
 * Registers five Android notification channels on demand and hands out their ids, so callers can
 * build notifications against a channel that exists. Each public getter first runs its private
 * create method. That method caches the system NotificationManager in a static field and, on
 * Android O and later, creates the channel once, guarded by a per-channel static flag.
 * isChannelMuted and showNotification only read the cached manager and never fetch it, so they
 * return false or do nothing until some getter has run.
 */
package com.didi.support.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.peltelin.driver.util.ServiceUtils;

public class NotificationChannels {

    /**
     * The getters return these ids whether or not the channel could be created, for example below
     * Android O, so callers can always pass them to a notification builder.
     */
    private static final String newMessageChannelId = "notification_channel_new_message";
    private static final String businessChannelId = "notification_channel_business";
    private static final String foregroundServiceChannelId = "notification_channel_foreground_service";
    private static final String upgradeDownloadChannelId = "notification_channel_upgrade_download";
    private static final String otherChannelId = "notification_channel_other";

    /**
     * Filled by the first getter call and reused afterwards; while it is null, isChannelMuted
     * returns false and showNotification drops the notification.
     */
    private static NotificationManager notificationManager;
    /**
     * Each flag is set only after its channel was registered, on Android O or later with a manager
     * present. It lives in memory, so after a process restart the channel is registered again
     * under the same id.
     */
    private static boolean newMessageChannelCreated;
    private static boolean businessChannelCreated;
    private static boolean foregroundChannelCreated;
    private static boolean upgradeDownloadChannelCreated;
    private static boolean otherChannelCreated;

    /**
     * Every getter follows this shape: create the channel if needed, then return its id. The
     * Context must resolve the R string resource used as the channel name.
     */
    public static String getNewMessageChannel(Context context) {
        createNewMessageChannel(context);
        return newMessageChannelId;
    }

    public static String getBusinessChannel(Context context) {
        createBusinessChannel(context);
        return businessChannelId;
    }

    public static String getForegroundServiceChannel(Context context) {
        createForegroundServiceChannel(context);
        return foregroundServiceChannelId;
    }

    public static String getUpgradeDownloadChannel(Context context) {
        createUpgradeDownloadChannel(context);
        return upgradeDownloadChannelId;
    }

    public static String getOtherChannel(Context context) {
        createOtherChannel(context);
        return otherChannelId;
    }

    /**
     * If the lookup yields null, the field stays null and the lookup is tried again on the next
     * getter call.
     */
    private static void ensureNotificationManager(final Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) ServiceUtils.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Returns true only on Android O or later when the channel exists and its importance is
     * IMPORTANCE_NONE. It returns false on older versions, for an unknown id, or before any getter
     * has cached the manager.
     */
    public static boolean isChannelMuted(String channelId) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasValidManager = notificationManager != null;
            if (hasValidManager) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                result = notificationChannel != null && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE;
            }
        }
        return result;
    }

    /**
     * Posting reuses the id, so a new notification with the same id replaces the one shown.
     */
    public static void showNotification(final int id, Notification notification) {
      if(notificationManager != null) {
          notificationManager.notify(id, notification);
      }
    }

    private static void createNewMessageChannel(final Context context) {
        ensureNotificationManager(context);
        // On older versions the manager is still cached, so showNotification works there even
        // though no channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasValidManager = notificationManager != null;
            // The flag skips the platform call on later getter calls within the same process.
            if (hasValidManager && !newMessageChannelCreated) {
                NotificationChannel channel = new NotificationChannel(
                        newMessageChannelId,
                        context.getString(R.string.support_notification_new_message),
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
                newMessageChannelCreated = true;
            }
        }
    }

    private static void createBusinessChannel(final Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasValidManager = notificationManager != null;
            if (hasValidManager && !businessChannelCreated) {
                NotificationChannel channel = new NotificationChannel(
                        businessChannelId,
                        context.getString(R.string.support_notification_business),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                businessChannelCreated = true;
            }
        }
    }

    private static void createForegroundServiceChannel(final Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasValidManager = notificationManager != null;
            if (hasValidManager && !foregroundChannelCreated) {
                NotificationChannel channel = new NotificationChannel(
                        foregroundServiceChannelId,
                        context.getString(R.string.support_notification_foreground_service),
                        NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                foregroundChannelCreated = true;
            }
        }
    }

    private static void createUpgradeDownloadChannel(final Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasValidManager = notificationManager != null;
            if (hasValidManager && !upgradeDownloadChannelCreated) {
                NotificationChannel channel = new NotificationChannel(
                        upgradeDownloadChannelId,
                        context.getString(R.string.support_notification_upgrade_download),
                        NotificationManager.IMPORTANCE_DEFAULT);
                // Lights, vibration and sound are turned off, so updates posted here stay quiet
                // even at default importance.
                channel.enableLights(false);
                channel.enableVibration(false);
                // Passing null for both the sound URI and its audio attributes removes the channel
                // sound.
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                upgradeDownloadChannelCreated = true;
            }
        }
    }

    private static void createOtherChannel(final Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasValidManager = notificationManager != null;
            if (hasValidManager && !otherChannelCreated) {
                NotificationChannel channel = new NotificationChannel(
                        otherChannelId,
                        context.getString(R.string.support_notification_other),
                        NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                otherChannelCreated = true;
            }
        }
    }

}
