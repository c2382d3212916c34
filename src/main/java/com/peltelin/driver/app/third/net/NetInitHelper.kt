package com.peltelin.driver.app.third.net

import android.app.Application
import android.net.Uri
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetManager

/**
 * The network layer: request params are filtered by the remote privacy rules
 * ([NetPrivacyParamStrategyImpl]); the common params every request carries.
 */
object NetInitHelper {

    private var privacyRule: NetPrivacyParamStrategyImpl? = null

    @JvmStatic
    @Synchronized
    fun init(app: Application) {
        // The rule is created once and reused by every later call.
        val rule = privacyRule ?: NetPrivacyParamStrategyImpl().also { privacyRule = it }
        NetManager.getInstance().setPrivacy(true) { rule }
    }

    /**
     * Whether a rule key names the URI: "*" names all, else the key is the URI's
     * authority + path, its path or its authority.
     */
    @JvmStatic
    fun matchUri(rule: String, uri: Uri): Boolean {
        // The wildcard is checked before the empty test, so it matches every URI.
        if (rule == NetPrivacyParamStrategyImpl.WILDCARD) return true
        val authority = uri.authority.orEmpty()
        val path = uri.path.orEmpty()
        return rule.isNotEmpty() && (rule == authority + path || rule == path || rule == authority)
    }

    /** The common params alone; without the driver's token unless [withToken]. */
    @JvmStatic
    fun requestPureCommonParams(withToken: Boolean): Map<String, Any?> {
        val params: MutableMap<String, Any?> = BusinessEnv.getInstance().commonParams()
        // Without a token, the "token" key is removed from the returned map.
        if (!withToken) params.remove("token")
        return params
    }
}
