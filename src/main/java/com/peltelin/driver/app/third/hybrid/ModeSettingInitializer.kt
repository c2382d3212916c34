package com.peltelin.driver.app.third.hybrid

/** Builds the web pages' mode setting service on first use. */
internal object ModeSettingInitializer : () -> HybridInitHelper.BizModeSettingService {
    /**
     * Each call makes a new service, which reads ModeSettings on every query.
     */
    override fun invoke() = HybridInitHelper.BizModeSettingService()
}
