/*
 * Declares the RPC endpoints for withholding sign-up: querying sign info, polling sign status,
 * signing and cancelling. SignServiceImpl builds each request map and calls one method, and
 * RpcServiceFactory turns the interface into an implementation bound to a base URL. Each method
 * sends its whole map as a Gson-serialized body, decodes the reply with Gson into the callback's
 * type, and delivers the callback on the main thread.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

/**
 * These settings apply to all four methods: requests pass through HeaderInterceptor, sit under the
 * "/web_wallet/passenger" path, and time out after 30000 ms, which is 30 seconds.
 */
@Interception(value = HeaderInterceptor.class)
@Path(value = "/web_wallet/passenger")
@Timeout(value = 30000L)
public interface SignApi extends RpcService {


    /**
     * 轮询状态
     */
    @Path(value = "/withholdPollingQuery")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object queryPollingStatus(@BodyParameter(value = "") Map<String,Object> params,
                              @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    /**
     * Returns the same SignStatus type as the polling endpoint; SignServiceImpl.queryStatus calls
     * it with only the common request params.
     */
    @Path(value = "/withholdSignInfo")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object querySignInfo(@BodyParameter(value = "") Map<String,Object> params,
                         @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);


    /**
     * 签约
     * @param params 签约字段
     * @param callback 回调
     */
    @Path(value = "/withholdSign")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object requestSign(@BodyParameter(value = "") Map<String,Object> params,
                       @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignResult> callback);

    /**
     * 解约
     */
    @Path(value = "/withholdCancel")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object requestCancel(@BodyParameter(value = "") Map<String,Object> params,
                       @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignCancelResult> callback);




}
