/*
 * Adapts a BundleManagementModuleConfig to IBundleSDKParams: every getter except the two version
 * getters reads the config's current value on each call.
 */
package com.didi.drn.bundle.manager

import com.didi.drn.core.BundleManagementModuleConfig
import com.draberio.bundle.manager.IBundleSDKParams

class BundleSDKParamsImpl(val config: BundleManagementModuleConfig) : IBundleSDKParams {

    /**
     * Both version strings are fixed constants, so no config change alters them.
     */
    override fun getRNVersion(): String = "0.7403.303"

    override fun getInterfaceVersion(): String = "1.0.0"

    override fun getToken(): String = config.token

    override fun getAppVersion(): String = config.appVersion

    override fun getCityId(): Int = config.cityId

    override fun getAccessKeyId(): Int = config.accessKeyId

    override fun getExtraParams(): MutableMap<String, Any?> = config.extraParams

}
