package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeightefbnafxba;
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeighteyorgv;
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeightjdbox;
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeightvtnngm;
import com.didichuxing.foundation.rpc.annotation.hundredfiftyeightxpret;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

/**
 * 账号校验
 *
 */
@hundredfiftyeightxpret(hundredfiftyeightyxzssxg = 30 * 1000)
public interface VerifyApi extends RpcService {

    //校验用户身份
    @hundredfiftyeightokridha
    @hundredfiftyeighteyorgv(hundredfiftyeightyxzssxg = "/channel/identity/verify")
    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyzntxpaqk(hundredfiftyeightyxzssxg = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object verifyIdentity(@com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyxzssxg_2(hundredfiftyeightyxzssxg = "") Map<String, Object> queryParamsMap,
                          @hundredfiftyeightefbnafxba(hundredfiftyeightyxzssxg = ThreadType.MAIN) RpcService.Callback<IdentityBean> callback);


    //校验用户身份
    @hundredfiftyeightokridha
    @hundredfiftyeighteyorgv(hundredfiftyeightyxzssxg = "/v2/channel/identity/verify")
    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyzntxpaqk(hundredfiftyeightyxzssxg = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object verifyIdentityV2(@com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyxzssxg_2(hundredfiftyeightyxzssxg = "") Map<String, Object> queryParamsMap,
                            @hundredfiftyeightefbnafxba(hundredfiftyeightyxzssxg = ThreadType.MAIN) RpcService.Callback<IdentityBean> callback);

    //获取微信unionId
    @hundredfiftyeightokridha
    @hundredfiftyeighteyorgv(hundredfiftyeightyxzssxg = "/webapp/platform/oauth2/code2UnionId")
    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyzntxpaqk(hundredfiftyeightyxzssxg = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object getUnionId(@com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyxzssxg_2(hundredfiftyeightyxzssxg = "") Map<String, Object> queryParamsMap,
                      @hundredfiftyeightefbnafxba(hundredfiftyeightyxzssxg = ThreadType.MAIN) RpcService.Callback<UnionIdBean> callback);

    //授权检测
    @hundredfiftyeightokridha
    @hundredfiftyeighteyorgv(hundredfiftyeightyxzssxg = "/v2/channel/list")
    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyzntxpaqk(hundredfiftyeightyxzssxg = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object getChannelList(@hundredfiftyeightvtnngm(hundredfiftyeightyxzssxg = "") @com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyxzssxg_2(hundredfiftyeightyxzssxg = "") Map<String, Object> queryParamsMap,
                          @hundredfiftyeightefbnafxba(hundredfiftyeightyxzssxg = ThreadType.MAIN) RpcService.Callback<VerifyBean> callback);

    //获取绑定地址
    @hundredfiftyeightokridha
    @hundredfiftyeighteyorgv(hundredfiftyeightyxzssxg = "/channel/bind")
    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyzntxpaqk(hundredfiftyeightyxzssxg = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object getBindUrl(@com.didichuxing.foundation.rpc.annotation.hundredfiftyeightyxzssxg_2(hundredfiftyeightyxzssxg = "") Map<String, Object> queryParamsMap,
                      @hundredfiftyeightefbnafxba(hundredfiftyeightyxzssxg = ThreadType.MAIN) RpcService.Callback<BindUrlBean> callback);
}
