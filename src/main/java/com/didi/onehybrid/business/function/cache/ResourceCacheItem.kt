/*
 * Serves cached web resources to a web view. Only GET requests that the supervisor marks as
 * cacheable are considered. For those, it looks for a cached response and then asks the
 * supervisor's interceptors, records a hit or miss in the runtime info, and returns the response.
 * Any other case, a null result or a thrown error falls back to the base FunctionItem behaviour.
 */
package com.didi.onehybrid.business.function.cache

import android.content.Context
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.log.FusionLog

class ResourceCacheItem(private val context: FusionSettingSupervisor, private val fusionRuntimeInfo: FusionRuntimeInfo) : FunctionItem() {

    private val TAG  = "ResourceCacheItem"


    companion object {
        private var EXCEPTION_COUNT = 0
    }

    override fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse? {
        val url = request?.url?.toString()
        FusionLog.d(TAG,"shouldInterceptRequest enter ... ,url is $url")
        try {
            val method = request?.method?.toUpperCase()
            // The method is uppercased first, so a lowercase "get" also qualifies; a null request
            // gives a null method and skips caching.
            if (("GET" == method && context.isCacheable(view, url))) {
                val headers = request?.headers
                url?.let {
                    var cacheWebResource: IWebResourceResponse? = getCachedResponse(url, headers, view?.getActivity())
                    if (cacheWebResource == null) {
                        // Every interceptor is called in order and none stops the loop, so the
                        // last non-null response wins: if the first and third of three respond,
                        // the third's is kept.
                        context.getInterceptors()?.takeIf {
                            it.isNotEmpty()
                        }?.forEach { webResourceInterceptor->
                            webResourceInterceptor.shouldInterceptRequest(view, request)?.let{res->
                                cacheWebResource = res
                            }
                        }
                    }
                    if (cacheWebResource != null) {
                        fusionRuntimeInfo.recordCacheHit(url)
                    } else {
                        fusionRuntimeInfo.recordCacheMiss(url)
                    }

                    // Returning here skips both the miss recording below and the base call.
                    cacheWebResource?.let {
                        return it
                    }
                }

            }
            url?.let {
                fusionRuntimeInfo.recordCacheMiss(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return super.shouldInterceptRequest(view, request)
    }


    private fun getCachedResponse(url: String?, headers: Map<String, String>?, context: Context?): IWebResourceResponse? {
        url?.let {
            return null
        }
        return null
    }


}
