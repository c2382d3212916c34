/*
 * Adapts a FusionSettingEngine to the BusinessAgent API. Most overrides read or call the engine's
 * appRuntimeInfoDelegate on every call and cache nothing, so they always reflect that delegate's
 * current values. Third-party URL interception and the user phone never reach the engine and
 * return fixed values instead.
 */
package com.didi.onehybrid.business.hundredfiftyeightagbrxjr

import android.content.Context
import com.didi.onehybrid.BusinessAgent
import com.didi.onehybrid.FusionSettingEngine
import com.didi.onehybrid.business.core.WebDelegate
import com.didi.onehybrid.model.ThirdPageReminderData

/**
 * 兼容FusionSettingEngine
 *
 * @param fusionSettingEngine OneHybrid(New) OneHybrid(Old)核心配置实体类
 */
class CompatibleBusinessAgent(
    private val fusionSettingEngine: FusionSettingEngine,
    context: Context?
) : BusinessAgent(context) {

    override fun shouldIntercept(context: Context?, url: String): Boolean {
        // A null context returns false at once, so the delegate is only asked when a context
        // exists.
        return context?.let {
            fusionSettingEngine.appRuntimeInfoDelegate.shouldIntercept(context, url)
        } ?: false
    }

    override fun refreshAppLocale(context: Context) {
        // The base class refresh runs first, then the delegate's, so both layers refresh on each
        // call.
        super.refreshAppLocale(context)
        fusionSettingEngine.appRuntimeInfoDelegate.refreshAppLocale(context)
    }

    override fun getBusinessUA(): String {
        return fusionSettingEngine.appRuntimeInfoDelegate.businessUA
    }

    override fun getCommonHeaders(): MutableMap<String, String> {
        return fusionSettingEngine.appRuntimeInfoDelegate.commonHeaders
    }

    override fun addCommonQuery(url: String): String {
        return fusionSettingEngine.appRuntimeInfoDelegate.addCommonQuery(url)
    }

    override fun getWhiteHost(): List<String> {
        return fusionSettingEngine.appRuntimeInfoDelegate.whiteHost
    }

    override fun isWhiteUrl(): Boolean {
        return fusionSettingEngine.appRuntimeInfoDelegate.isWhiteUrl
    }

    /**
     * Always false for any context or url, whatever the delegate holds.
     */
    override fun shouldInterceptThirdUrl(context: Context?, url: String?): Boolean {
        return false
    }

    override fun getThirdPageReminderData(context: Context): ThirdPageReminderData {
        return fusionSettingEngine.appRuntimeInfoDelegate.getThirdPageReminderData(context)
    }

    override fun getHostInterceptListener(): WebDelegate.ThirdHostInterceptListener? {
        return fusionSettingEngine.appRuntimeInfoDelegate.hostInterceptListener
    }

    /**
     * Returns the constant "-1" on every call, without consulting the engine.
     */
    override fun getUserPhone(): String {
        return "-1"
    }
}
