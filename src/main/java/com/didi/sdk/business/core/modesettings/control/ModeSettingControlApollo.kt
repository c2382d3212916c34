/*
 * Reads a mode-setting flag from local storage once, on first use, and subscribes to a remote
 * toggle whose state is saved back to that storage, so a toggle change shows up only after the
 * next initialization.
 */
package com.didi.sdk.business.core.modesettings.control

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didichuxing.apollo.sdk.IToggle

internal object ModeSettingControlApollo {

    private const val modeSettingControlKey = "MODE_SETTING_CONTROL"

    val modeSettingControl: Boolean
    private val modeSettingStorage: KVStorageServiceProvider.Storage = CacheFactory.getInstance()
        .getStorage("mode_setting_control")

    /**
     * Runs after the storage field is initialized, so storage is ready here; a missing key yields
     * false.
     */
    init {
        this.modeSettingControl = modeSettingStorage
            .getBoolean("MODE_SETTING_CONTROL", false)

        ApolloConfigManager.getInstance().getToggle("hhdriver_mode_setting_control"
        ) { toggle -> syncModeSettingControl(toggle) }
    }

    /**
     * @desc 将开关状态写入缓存，下次初始化时读取
     */
    private fun syncModeSettingControl(toggle: IToggle?) {
        // A null toggle counts as disabled and stores false.
        if (toggle != null && toggle.isEnabled) {
            modeSettingStorage.putBoolean(modeSettingControlKey, true)
        } else {
            modeSettingStorage.putBoolean(modeSettingControlKey, false)
        }
    }
}
