/*
 * Decides which URLs may be held in the resource cache and holds the FunctionItems asked on a
 * miss.
 */
package com.didi.onehybrid.business.setting

import android.net.Uri
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.function.FunctionItem

/**
 * 资源缓存的设置：白名单域名下的静态资源可缓存；缓存未命中时依次询问的拦截项
 */
class FusionSettingSupervisor(
    private val cacheableHosts: List<String>,
    private val interceptors: List<FunctionItem>? = null
) {
    private val staticSuffixes = listOf(".js", ".css", ".png", ".jpg", ".jpeg", ".gif", ".webp", ".svg", ".woff", ".ttf")

    fun isCacheable(view: IWebView?, url: String?): Boolean {
        // A null URL, or a URI without a path such as an opaque one, is never cacheable.
        val uri = url?.let { Uri.parse(it) } ?: return false
        val path = uri.path?.lowercase() ?: return false
        return uri.host in cacheableHosts && staticSuffixes.any { path.endsWith(it) }
    }

    fun getInterceptors(): List<FunctionItem>? = interceptors
}
