package com.didi.sdk.keyreport.tools

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.net.rpc.http.annotation.Post
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Parameter
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.sdk.poibase.model.HttpResultBase

/** Sends a report (a wrong or missing place) to the report server as JSON; answers on the main thread. */
interface RpcServiceReport : RpcService {
    @Post
    @Path("/report/submit")
    @Serialization(GsonSerializer::class)
    fun submitReport(@Parameter("") params: HashMap<String, Any>,
                     @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<HttpResultBase>)
}
