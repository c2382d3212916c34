package com.didi.sdk.foundation.drn.net

import com.facebook.react.bridge.Promise

/**
 * JS 发起的一次网络请求：应答的类型与回给 JS 的 promise
 */
internal class RequestConfig(val contentType: String?, val promise: Promise?)
