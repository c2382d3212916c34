package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.PushConfig as FlavorPushConfig

/**
 * The push settings the app gave at start ([PushManager.init]).
 */
object PushConfig {

    /**
     * Null until PushManager.init sets it. Until then, getHost returns an empty string.
     */
    private var flavorPushConfig: FlavorPushConfig? = null

    /**
     * Java callers reach the object itself through getInstance().
     */
    @JvmStatic
    fun getInstance(): PushConfig = this

    fun getFlavorPushConfig(): FlavorPushConfig? = flavorPushConfig

    fun setFlavorPushConfig(config: FlavorPushConfig?) {
        flavorPushConfig = config
    }

    /** The push server's host, for the arrival upload. */
    @JvmStatic
    fun getHost(): String = flavorPushConfig?.pushHost ?: ""
}
