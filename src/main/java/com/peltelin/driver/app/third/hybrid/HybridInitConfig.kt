/*
 * Supplies the web service setup with a mode-setting service and an online service, each built on
 * first request and reused afterwards.
 */
package com.peltelin.driver.app.third.hybrid

import com.didi.sdk.business.api.WebServiceInitConfig
import com.peltelin.driver.app.third.hybrid.HybridInitHelper.BizModeSettingService
import com.peltelin.driver.app.third.hybrid.HybridInitHelper.BizOnlineService

class HybridInitConfig internal constructor() : WebServiceInitConfig {

    /**
     * Default lazy is synchronized, so concurrent first calls build only one instance.
     */
    private val _modeSettings by lazy(ModeSettingInitializer)
    private val _onlineService by lazy(OnlineServiceInitializer)

    override fun getModeSettingService(): BizModeSettingService = _modeSettings

    override fun getOnlineService(): BizOnlineService = _onlineService
}
