/*
 * Declares an RPC endpoint that sends a request map to one server path and returns the response
 * body unparsed as a string.
 */
package com.didi.payment.sign.server

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.io.StringDeserializer
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.BodyParameter
import com.didichuxing.foundation.rpc.annotation.Deserialization
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface SignMarketingService : RpcService {

    @Path(value = "/freepay/info")
    @Serialization(value = GsonSerializer::class)
    @Deserialization(value = StringDeserializer::class)
    fun getSignMarketingData(
        @BodyParameter(value = "") params: Map<String, Any?>?,
        @TargetThread(value = ThreadType.MAIN) callback: RpcService.Callback<String>
    )
}
