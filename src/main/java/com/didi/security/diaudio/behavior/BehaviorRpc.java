/*
 * Declares the behavior-report endpoint for the RPC framework, which builds the call from these
 * annotations; the interface-level BizAccessInterceptor applies to every method here.
 */
package com.didi.security.diaudio.behavior;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.JsonBodySerializer;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.net.rpc.http.annotation.ContentType;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/**
 * 行为数据上报接口
 */
@Interception(value = BizAccessInterceptor.class)
public interface BehaviorRpc extends RpcService {

    /**
     * Adds signing and security interceptors on top of the interface one; the body map is
     * serialized as a JSON body, the tag map is passed as query parameters, and the reply is
     * deserialized as a plain String and delivered to the callback on the main thread.
     */
    @ContentType(value = "application/json")
    @Serialization(value = JsonBodySerializer.class)
    @Interception(value = {SignerRpcInterceptor.class,
            SecurityAccessWsgInterceptor.class})
    @Deserialization(value = StringDeserializer.class)
    Object reportBehavior(@BodyParameter(value = "") Map<String, Object> body,
                          @QueryParameter(value = "") Map<String, Object> tag,
                          @TargetThread(value = ThreadType.MAIN) RpcService.Callback<String> callback);
}
