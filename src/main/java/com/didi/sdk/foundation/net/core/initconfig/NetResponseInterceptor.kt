/*
 * Hook for rewriting responses: one method takes an HttpRpcResponse, the other an OkHttp Call with
 * its Response.
 */
package com.didi.sdk.foundation.net.core.initconfig

import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import okhttp3.Call
import okhttp3.Response

interface NetResponseInterceptor {
    fun interceptResponse(response: HttpRpcResponse): HttpRpcResponse
    fun interceptNewResponse(call: Call, response: Response): Response
}
