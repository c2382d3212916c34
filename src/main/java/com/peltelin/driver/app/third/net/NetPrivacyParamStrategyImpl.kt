/*
 * Decides, for each request URL, which headers and parameters to strip and which device values to
 * add, using a JSON config delivered by an Apollo toggle. The toggle listener stores the parsed
 * config in configParams, and every query method reads it; until a config arrives, the checks
 * return false and the add maps are empty. Each lookup picks the most specific rule key for the
 * URL, decodes that rule into PrivacyParamHandled and answers from its remove or add lists.
 */
package com.peltelin.driver.app.third.net

import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.DeviceInfoProvider
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.foundation.net.core.initconfig.PrivacyRule
import com.didichuxing.apollo.sdk.Toggle
import com.google.gson.Gson

/**
 * DESC：敏感参数隐藏策略
 */
class NetPrivacyParamStrategyImpl : PrivacyRule {
    companion object {
        const val PARAMS_CONTROL_KEY = "hhdriver_request_params_control"
        const val CONFIG_KEY = "config"
        const val WILDCARD = "*"
    }

    /**
     * Maps each rule key to its rule object, as parsed by fastjson; it is only replaced when a
     * load succeeds.
     */
    private var configParams: Map<String, Any>? = null

    init {
        ApolloServiceProvider.getInstance()
            .addToggleListener(PARAMS_CONTROL_KEY) {
                loadConfig(it)
            }
    }

    private fun loadConfig(toggle: Toggle?) {
        // A disallowed toggle or a parse failure leaves the previous config in place; an
        // experiment without the config param parses the default empty object.
        if (toggle?.isAllowed() == true) {
            val apolloConfig = toggle.getExperiment()
            val config = apolloConfig?.getParam(CONFIG_KEY, "{}")

            try {
                @Suppress("UNCHECKED_CAST")
                configParams = JSON.parseObject(config ?: "") as Map<String, Any>?
            } catch (e: Exception) {
            }
        }
    }

    /**
     * True when any rule key matches the URL under NetInitHelper.matchUri; false while no config
     * is loaded.
     */
    override fun hasPrivacyHeaderConfig(url: String): Boolean {
        val temp: String? = configParams?.keys?.firstOrNull {
            val uri = Uri.parse(url)
            NetInitHelper.matchUri(it, uri)
        }

        return !TextUtils.isEmpty(temp)
    }

    /**
     * Same test as hasPrivacyHeaderConfig; neither check looks at which lists the matched rule
     * holds.
     */
    override fun hasPrivacyParamConfig(url: String): Boolean {
        val temp: String? = configParams?.keys?.firstOrNull {
            val uri = Uri.parse(url)
            NetInitHelper.matchUri(it, uri)
        }

        return !TextUtils.isEmpty(temp)
    }

    /**
     * Decodes the rule again with Gson on every call; true only when headerKey is exactly equal to
     * an entry in remove.headers.
     */
    override fun shouldRemovePrivacyHeader(headerKey: String, url: String): Boolean {
        val config = getParamConfig(url)
        var temp: String? = null
        if (!TextUtils.isEmpty(config)) {
            val handled = Gson().fromJson(config, PrivacyParamHandled::class.java)
            temp = handled?.remove?.headers
                ?.firstOrNull { it == headerKey }
        }
        return !TextUtils.isEmpty(temp)
    }

    override fun shouldRemovePrivacyParam(paramKey: String, url: String): Boolean {
        val config = getParamConfig(url)
        var temp: String? = null
        if (!TextUtils.isEmpty(config)) {
            val handled = Gson().fromJson(config, PrivacyParamHandled::class.java)
            temp = handled?.remove?.params?.firstOrNull { it == paramKey }
        }
        return !TextUtils.isEmpty(temp)
    }

    /**
     * Each name listed in add.headers is resolved to its current value; the result is an empty map
     * when no rule applies.
     */
    override fun getAddHeaderParam(url: String): Map<String, Any> {
        val config = getParamConfig(url)
        if (!TextUtils.isEmpty(config)) {
            val handled = Gson().fromJson(config, PrivacyParamHandled::class.java)
            return getResolvedParams(handled?.add?.headers)
        }

        return HashMap()
    }

    override fun getAddPrivacyParam(url: String): Map<String, Any> {
        val config = getParamConfig(url)
        if (!TextUtils.isEmpty(config)) {
            val handled = Gson().fromJson(config, PrivacyParamHandled::class.java)
            return getResolvedParams(handled?.add?.params)
        }
        return HashMap()
    }

    private fun getParamConfig(url: String): String {
        var target: String = ""
        val uri = Uri.parse(url)
        // rules are ordered from most to least specific; stop at the first one that has a config
        for (rule in getMatchUri(uri)) {
            // Keys are compared for plain equality, so a candidate has to equal a config key
            // exactly.
            configParams?.keys?.forEach { configKey ->
                if (rule == configKey) {
                    target = configKey
                }
            }
            if (target.isNotEmpty()) break
        }

        // When the value is not a JSONObject, the safe cast gives null and toString yields the
        // text null, which Gson decodes to a null object, so callers return false or an empty map.
        return (configParams?.get(target) as? JSONObject).toString()
    }

    /**
     * Candidates run from most to least specific: for host h and path /a/b they are h/a/b, /a/b, h
     * and then the wildcard.
     */
    private fun getMatchUri(uri: Uri): ArrayList<String> {
        val result = ArrayList<String>()
        result.add("${uri.authority}${uri.path}")
        result.add(uri.path)
        result.add(uri.authority)
        result.add(WILDCARD)
        return result
    }

    private fun getResolvedParams(keys: List<String>?): Map<String, Any> {
        val result = HashMap<String, Any>()
        if (!keys.isNullOrEmpty()) {
            keys.forEach {
                // Only these four names are recognised.
                val value = when (it) {
                    "lat" -> CityLocationProvider.getInstance().getLat()
                    "lng" -> CityLocationProvider.getInstance().getLng()
                    "imei" -> DeviceInfoProvider.getInstance()
                        .getImei() ?: ""
                    "city_id" -> CityLocationProvider.getInstance().getCityId()
                    else -> null
                }

                // Unknown names produce null and are left out; a missing IMEI is sent as an empty
                // string.
                if (value != null) {
                    result[it] = value
                }
            }
        }
        return result
    }
}
