package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

/**
 * 账号校验
 *
 */
@Timeout(value = 30 * 1000)
public interface VerifyApi extends RpcService {

    //校验用户身份
    @hundredfiftyeightokridha
    @Path(value = "/channel/identity/verify")
    @Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object verifyIdentity(@com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> queryParamsMap,
                          @TargetThread(value = ThreadType.MAIN) RpcService.Callback<IdentityBean> callback);


    //校验用户身份
    @hundredfiftyeightokridha
    @Path(value = "/v2/channel/identity/verify")
    @Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object verifyIdentityV2(@com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> queryParamsMap,
                            @TargetThread(value = ThreadType.MAIN) RpcService.Callback<IdentityBean> callback);

    //获取微信unionId
    @hundredfiftyeightokridha
    @Path(value = "/webapp/platform/oauth2/code2UnionId")
    @Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object getUnionId(@com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> queryParamsMap,
                      @TargetThread(value = ThreadType.MAIN) RpcService.Callback<UnionIdBean> callback);

    //授权检测
    @hundredfiftyeightokridha
    @Path(value = "/v2/channel/list")
    @Serialization(value = GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object getChannelList(@BodyParameter(value = "") @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> queryParamsMap,
                          @TargetThread(value = ThreadType.MAIN) RpcService.Callback<VerifyBean> callback);

    //获取绑定地址
    @hundredfiftyeightokridha
    @Path(value = "/channel/bind")
    @Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object getBindUrl(@com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> queryParamsMap,
                      @TargetThread(value = ThreadType.MAIN) RpcService.Callback<BindUrlBean> callback);
}
