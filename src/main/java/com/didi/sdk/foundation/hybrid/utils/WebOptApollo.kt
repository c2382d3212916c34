/*
 * Mirrors a remote toggle into local storage and serves the stored flag. The flag is read only
 * when the object is initialized, so callbacks only change what a later initialization sees.
 */
package com.didi.sdk.foundation.hybrid.utils

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.KVStorageServiceProvider.Storage
import com.didichuxing.apollo.sdk.IToggle

object WebOptApollo {

    private const val WEB_OPT_OPEN = "WEB_OPT_OPEN"

    private val storage: Storage = CacheFactory.getInstance().getStorage("web_opt_control")

    // read once when the object is initialized; later toggle changes apply on the next start
    private val webOptOpen: Boolean = storage.getBoolean(WEB_OPT_OPEN, false)

    /**
     * This is declared after webOptOpen, so the stored value is read before this callback can
     * overwrite it.
     */
    init {
        ApolloConfigManager.getInstance().getToggle("hhdriver_web_opt_control") {
            onApolloChanged(it)
        }
    }

    private fun onApolloChanged(toggle: IToggle?) {
        // A null or disallowed toggle stores false, so the flag is on only when the toggle
        // explicitly allows it.
        if (toggle != null && toggle.allow()) {
            storage.putBoolean(WEB_OPT_OPEN, true)
        } else {
            storage.putBoolean(WEB_OPT_OPEN, false)
        }
    }

    fun getWebControl(): Boolean {
        return webOptOpen
    }
}
