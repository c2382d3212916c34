/*
 * Gives the driver info service the law list fixed at construction, and asks
 * PrivacyProtocolManager for the signing status on every call.
 */
package com.peltelin.driver.other.privacy

import com.didi.sdk.business.api.DriverInfoServiceInitConfig
import com.didi.sdk.business.api.DriverInfoServiceProvider

/**
 * 向司机信息服务提供隐私协议列表和签署状态
 */
class PrivacyLawConfig(
    private val lawList: List<DriverInfoServiceProvider.Law>,
) : DriverInfoServiceInitConfig {

    override fun getLawList(): List<DriverInfoServiceProvider.Law> = lawList

    /**
     * The status is not cached, so a signature made after construction is reported.
     */
    override fun isPrivacyProtocolSigned(): Boolean = PrivacyProtocolManager.isPrivacyProtocolSigned()
}
