package com.didi.payment.sign.server

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.io.StringDeserializer
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeightefbnafxba
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeighteyorgv
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeightjdbox
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeightvtnngm
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyzntxpaqk

/**
 * Both view-model requests go through this single endpoint and are told apart only by the "event"
 * and "location" entries placed into the params map.
 */
interface SignMarketingService : RpcService {

    @hundredfiftyeighteyorgv(hundredfiftyeightyxzssxg = "/freepay/info")
    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = GsonSerializer::class)
    @hundredfiftyeightyzntxpaqk(hundredfiftyeightyxzssxg = StringDeserializer::class)
    fun getSignMarketingData(
        @hundredfiftyeightvtnngm(hundredfiftyeightyxzssxg = "") params: Map<String, Any?>?,
        @hundredfiftyeightefbnafxba(hundredfiftyeightyxzssxg = ThreadType.MAIN) callback: RpcService.Callback<String>
    )
}
