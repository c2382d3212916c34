/*
 * Keeps a DRN enable flag and per-page config from remote toggles: the flag is read once from
 * local storage when the object loads, while init and toggle callbacks only write the newest
 * remote value back to storage. Page config is looked up on every call.
 */
package com.didi.sdk.foundation.drn.core

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CacheFactory
import com.didichuxing.apollo.sdk.IToggle
import kotlin.jvm.JvmStatic

/**
 * @description drn灰度开关
 */
object DriverDRNApollo {

    private const val SP_KEY = "key_storage_drn_enable"
    private val spDrnEnable = CacheFactory.getStorageProvider().getStorage("storage_drn_enable")

    // 读取上次保存的开关值，新的开关值在下次启动时生效
    private var enableDrn: Boolean = spDrnEnable.getBoolean(SP_KEY, false)

    @JvmStatic
    fun init() {
        val toggle = ApolloConfigManager.getInstance()
                .getToggle("hhdriver_drn_enable") {
                    refreshConfig(it)
                }
        refreshConfig(toggle as IToggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        // Only storage changes here; enableDrn keeps its load-time value.
        spDrnEnable.putBoolean(SP_KEY, toggle.allow())
    }

    @JvmStatic
    fun enable(): Boolean {
        return enableDrn
    }

    @JvmStatic
    fun getDrnPageConfig(page: String?): String {
        return ApolloConfigManager.getInstance()
                .getToggle("hhdriver_drn_page_config")
                .getExperiment().getStringParam(page, "")
    }
}
