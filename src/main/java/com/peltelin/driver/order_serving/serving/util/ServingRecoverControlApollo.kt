/*
 * The switch and duration are read from local storage once, when the object is first accessed. An
 * Apollo observer then writes later toggle values back into that storage. The getters keep
 * returning the values loaded at first access, so stored updates are seen only when the object is
 * next loaded.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.KVStorageServiceProvider.Storage
import com.didichuxing.apollo.sdk.ApolloToggle

/**
 * 服务中恢复的开关与时长,由 Apollo 下发并缓存到本地存储
 */
object ServingRecoverControlApollo {

    private const val SERVING_RECOVER_SWITCH = "SERVING_RECOVER_SWITCH"

    private const val SERVING_RECOVER_DURATION = "SERVING_RECOVER_DURATION"

    private val mServingRecoverStorage: Storage = CacheFactory.getInstance().getStorage("serving_recover_switch")

    private val mServingRecoverControl = mServingRecoverStorage.getBoolean(SERVING_RECOVER_SWITCH, false)

    /**
     * Falls back to 10 when no duration has been stored yet.
     */
    private val mDuration: Int = mServingRecoverStorage.getInt(SERVING_RECOVER_DURATION, 10)

    fun getServingRecoverControl(): Boolean {
        return mServingRecoverControl
    }

    fun getServingRecoverDuration(): Int {
        return mDuration
    }

    init {

        // The property initializers above run before this block, so the stored values are read
        // before the observer can overwrite them.
        ApolloConfigManager.getInstance().observeSwitch("hhdriver_serving_recover_order_report_switch", false) {
            handleRecoverSwitchChange(it)
        }
    }

    private fun handleRecoverSwitchChange(toggle: ApolloToggle?) {
        if (toggle != null && toggle.isEnabled) {
            mServingRecoverStorage.put(SERVING_RECOVER_SWITCH, true)
            // The duration is written only while the toggle is enabled, so disabling it keeps the
            // last stored duration.
            mServingRecoverStorage.putInt(SERVING_RECOVER_DURATION, toggle.config.getInt("duration", 10))
        } else {
            mServingRecoverStorage.put(SERVING_RECOVER_SWITCH, false)
        }
    }

}
