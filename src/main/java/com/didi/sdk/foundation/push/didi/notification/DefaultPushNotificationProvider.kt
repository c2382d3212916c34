/*
 * Builds the three push-connection notifications. Each is titled from a host-supplied notification
 * config provider when that provider returns a non-empty title, and otherwise from a bundled
 * string resource. Each create method looks the provider up again through the flavor push config
 * and its callback, so the result follows whatever config is current at call time.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.PushConfig
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didi.sdk.tools.utils.StringUtils

open class DefaultPushNotificationProvider : PushNotificationProvider {
    /**
     * Prefers the provider's disconnected title. With no provider or an empty title, it falls back
     * to the connecting string resource.
     */
    override fun createSilentNotification(): Notification? {
        val provider: PushConfig.NotificationConfigProvider? = getNotificationConfigProvider()
        return if (!StringUtils.isEmpty(provider?.getPushDisconnectedTitle())) {
            NotificationHelper.createNotification(provider?.getPushDisconnectedTitle()!!, false)
        } else
            NotificationHelper.createNotification(R.string.push_notification_connecting_content, false)
    }

    override fun createCustomNotification(): Notification? {
        val provider: PushConfig.NotificationConfigProvider? = getNotificationConfigProvider()
        return if (!StringUtils.isEmpty(provider?.getPushConnectingTitle())) {
            NotificationHelper.createNotification(provider?.getPushConnectingTitle()!!, false)
        } else
            NotificationHelper.createNotification(R.string.push_notification_connected_content, false)
    }

    override fun createDisconnectedNotification(): Notification? {
        val provider: PushConfig.NotificationConfigProvider? = getNotificationConfigProvider()
        return if (!StringUtils.isEmpty(provider?.getPushDisconnectedTitle())) {
            NotificationHelper.createNotification(provider?.getPushDisconnectedTitle()!!, false)
        } else
            NotificationHelper.createNotification(R.string.push_notification_offline_content, false)
    }

    private fun getNotificationConfigProvider(): PushConfig.NotificationConfigProvider? {
        // Stays null when either the flavor config or its callback is missing, which sends every
        // caller to its resource fallback.
        var provider: PushConfig.NotificationConfigProvider? = null
        // Fully qualified because the imported PushConfig names the business API class, not this
        // push package's class.
        val config = com.didi.sdk.foundation.push.PushConfig.getFlavorPushConfig()
        if (config != null) {
            val configCallBack = config.callback
            if (configCallBack != null) {
                provider = configCallBack.getNotificationConfigProvider()
            }
        }
        return provider
    }
}
