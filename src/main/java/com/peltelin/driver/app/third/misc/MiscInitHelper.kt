package com.peltelin.driver.app.third.misc

import android.app.Application
import com.didi.sdk.business.api.ConfigChangeManager
import com.peltelin.driver.app.ActivityLifecycleManager

/**
 * Feeds the app's foreground/background changes (1 foreground, 2 background) to the
 * [ConfigChangeManager] listeners, once.
 */
object MiscInitHelper {

    private var fed = false

    @JvmStatic
    @Synchronized
    fun init(app: Application) {
        // A second call returns here, so the lifecycle listener is added only once.
        if (fed) return
        fed = true
        ActivityLifecycleManager.getInstance().addListener { ConfigChangeManager.getInstance().notifyChanged(it) }
    }
}
