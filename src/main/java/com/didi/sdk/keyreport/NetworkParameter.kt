package com.didi.sdk.keyreport

import android.content.Context
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory

/**
 * Builds the report SDK's RPC services on a host; the app's base-URL setting may put another
 * scheme, host and port in its place.
 */
object NetworkParameter {

    @JvmStatic
    fun <T : RpcService> getRpcService(context: Context, service: Class<T>, host: String): T =
        RpcServiceFactory(context).newRpcService(service, NetUrlUtil.resolve(host))

    @JvmStatic
    fun <T : RpcService> getCommentRpcService(context: Context, service: Class<T>, host: String): T =
        getRpcService(context, service, host)

    @JvmStatic
    fun <T : RpcService> getCarCircleRpcService(context: Context, service: Class<T>, host: String): T =
        getRpcService(context, service, host)
}
