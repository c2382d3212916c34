/*
 * Runtime information a business gives the container; every member has a default, so an
 * implementation overrides only what it needs.
 */
package com.didi.onehybrid.api.delegate

import android.content.Context
import com.didi.onehybrid.business.core.WebDelegate
import com.didi.onehybrid.model.ThirdPageReminderData

/**
 * 业务给容器的运行信息：UA、公共请求头与参数、白名单、第三方页面处理；默认都不提供
 */
interface AppRuntimeInfoDelegate {
    fun shouldIntercept(context: Context, url: String): Boolean = false
    fun refreshAppLocale(context: Context) {}
    val businessUA: String get() = ""
    /**
     * The default getter builds a new empty map on each read, so callers never share one map.
     */
    val commonHeaders: MutableMap<String, String> get() = mutableMapOf()
    fun addCommonQuery(url: String): String = url
    val whiteHost: List<String> get() = emptyList()
    val isWhiteUrl: Boolean get() = false
    /**
     * The default has neither title nor content, which per that class means no reminder is shown.
     */
    fun getThirdPageReminderData(context: Context): ThirdPageReminderData = ThirdPageReminderData()
    val hostInterceptListener: WebDelegate.ThirdHostInterceptListener? get() = null
}
