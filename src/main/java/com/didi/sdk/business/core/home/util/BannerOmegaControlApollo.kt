/*
 * Copies a remote toggle's state into local storage and exposes the value that was stored when
 * this object started, so a changed toggle only takes effect the next time the object is
 * initialized.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CacheFactory
import com.didichuxing.apollo.sdk.IToggle

object BannerOmegaControlApollo {

    private const val BANNER_OMEGA_CONTROL = "BANNER_OMEGA_CONTROL"

    private val mBannerOmegaStorage = CacheFactory.getInstance()
        .getStorage("banner_omega_control")

    /**
     * Read once, before the init block registers the toggle listener, so later callback writes
     * never change it.
     */
    private val mBannerOmegaControl = mBannerOmegaStorage.getBoolean(BANNER_OMEGA_CONTROL, false)

    init {

        ApolloConfigManager.getInstance()
            .getToggle("hhdriver_banner_omega_control") { config -> onBannerOmegaConfigChanged(config) }

    }

    private fun onBannerOmegaConfigChanged(config: IToggle?) {
        if (config != null && config.allow()) {
            mBannerOmegaStorage.putBoolean(BANNER_OMEGA_CONTROL, true)
        } else {
            mBannerOmegaStorage.putBoolean(BANNER_OMEGA_CONTROL, false)
        }
    }

    fun getBannerOmegaControl(): Boolean {
        return mBannerOmegaControl
    }

}
