/*
 * Abstract hooks a business implements so the container, while loading pages, can ask whether to
 * intercept a URL, what UA, headers and query to add, which hosts are whitelisted, and how
 * third-party pages are announced or handed off.
 */
package com.didi.onehybrid

import android.content.Context
import com.didi.onehybrid.business.core.WebDelegate
import com.didi.onehybrid.model.ThirdPageReminderData
import java.util.Locale

/**
 * 业务代理：容器加载页面时向业务要的信息
 */
abstract class BusinessAgent(protected val context: Context?) {
    abstract fun shouldIntercept(context: Context?, url: String): Boolean

    /** 让页面的语言跟随应用当前的语言 */
    open fun refreshAppLocale(context: Context) {
        // Takes the first entry of the configuration's locale list, the app's preferred locale,
        // and makes it the process-wide default, so every Locale-sensitive format in the process
        // follows it, not only the page.
        Locale.setDefault(context.resources.configuration.locales[0])
    }

    abstract fun getBusinessUA(): String
    abstract fun getCommonHeaders(): MutableMap<String, String>
    abstract fun addCommonQuery(url: String): String
    abstract fun getWhiteHost(): List<String>
    abstract fun isWhiteUrl(): Boolean
    abstract fun shouldInterceptThirdUrl(context: Context?, url: String?): Boolean
    abstract fun getThirdPageReminderData(context: Context): ThirdPageReminderData
    abstract fun getHostInterceptListener(): WebDelegate.ThirdHostInterceptListener?
    abstract fun getUserPhone(): String
}
