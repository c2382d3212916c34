package com.didichuxing.security.eid.gateway;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.codec.StringDeserializer;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.ContentType;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.MapParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.security.eid.bean.EidSessionIdParam;
import com.didichuxing.security.eid.bean.GuideParam;
import com.didichuxing.security.eid.bean.GuideResult;
import com.didichuxing.security.eid.bean.RecordParam;
import com.didichuxing.security.eid.bean.SessionIdResult;

import java.util.Map;

/**
 * 风控网关
 */
@Interception(
        value = BizAccessInterceptor.class
)
public interface RiskGatewayApi extends RpcService {
    /**
     * 获取 SessionId
     */
    @ContentType(value = "application/json")
    @Path(value = "/sec/risk-gateway/common/dd_eid_apply_sessionid")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object requestSessionId(
            @BodyParameter("") EidSessionIdParam sessionParam,
            @MapParameter("") Map<String, Object> headers,
            @TargetThread(ThreadType.MAIN) RpcService.Callback<SessionIdResult> callback
    );


    /**
     * 获取指引信息
     */
    @ContentType(value = "application/json")
    @Path(value = "/sec/risk-gateway/common/dd_eid_guide")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object requestGuide(
            @BodyParameter("") GuideParam guideParam,
            @MapParameter("") Map<String, Object> headers,
            @TargetThread(ThreadType.MAIN) RpcService.Callback<GuideResult> callback
    );


    /**
     * 记录
     */
    @ContentType(value = "application/json")
    @Path(value = "/sec/risk-gateway/common/dd_eid_record")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = StringDeserializer.class)
    Object uploadRecord(
            @BodyParameter("") RecordParam recordParam,
            @MapParameter("") Map<String, Object> headers,
            @TargetThread(ThreadType.MAIN) RpcService
                    .Callback<String> callback
    );
}
