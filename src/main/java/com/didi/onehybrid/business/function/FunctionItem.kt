/*
 * Base for container features: an override returns a response to serve the request itself, or null
 * to let loading go on.
 */
package com.didi.onehybrid.business.function

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse

/**
 * 容器的一项功能，可接管页面的资源请求；默认不接管
 */
abstract class FunctionItem {
    open fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse? = null
}
