/*
 * Gives the UpgradeManager singleton an upgrade config: the provider's config for this app when it
 * is non-null, otherwise a fallback whose only override is the host.
 */
package com.peltelin.driver.app.third.upgrade

import android.app.Application
import com.didi.sdk.business.api.UpgradeConfigProvider
import com.didi.sdk.business.api.UpgradeManager
import com.didi.sdk.business.api.upgrade.SimpleUpgradeConfigAdapter
import com.didi.sdk.business.api.upgrade.UpgradeConfig
import kotlin.jvm.JvmStatic

object UpgradeInitHelper {
    /**
     * Public constant, and the host the fallback config reports.
     */
    const val API_HOST = "https://apm.rideapp.example"

    @JvmStatic
    fun init(app: Application) {
        // A null from the provider is the only case that reaches the fallback branch.
        var upgradeConfig: UpgradeConfig? = UpgradeConfigProvider.getInstance().getConfig(app)
        if (upgradeConfig != null) {
            UpgradeManager.getInstance().setConfig(upgradeConfig)
        } else {
            // 默认配置
            upgradeConfig = UpgradeConfigImpl()
            UpgradeManager.getInstance().setConfig(upgradeConfig)
        }
    }

    /**
     * Every other setting comes from SimpleUpgradeConfigAdapter; getHost returns API_HOST.
     */
    private class UpgradeConfigImpl : SimpleUpgradeConfigAdapter() {
        override fun getHost(): String {
            return API_HOST
        }
    }
}
