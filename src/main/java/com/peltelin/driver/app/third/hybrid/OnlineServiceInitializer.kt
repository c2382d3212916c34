package com.peltelin.driver.app.third.hybrid

/** Builds the web pages' online service on first use. */
internal object OnlineServiceInitializer : () -> HybridInitHelper.BizOnlineService {
    /**
     * Each call makes a new service, which reads CarStatusApi on every query.
     */
    override fun invoke() = HybridInitHelper.BizOnlineService()
}
