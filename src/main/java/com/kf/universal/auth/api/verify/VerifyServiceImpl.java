/*
 * Implements VerifyService by building a parameter map per call and handing it to a VerifyApi
 * proxy, whose callback returns the parsed bean. Public parameters from PublicParamUtils enter in
 * two ways: queryChannelList uses them as its base map, while getBindUrl, verifyIdentity and
 * getIdentity nest them under publicParam. getUnionId sends none of them and is the only call that
 * goes through the common proxy. All other calls use the pay proxy. The only state is the context
 * and the two proxies built once in the constructor.
 */
package com.kf.universal.auth.api.verify;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.base.utils.PublicParamUtils;

import java.util.HashMap;

/**
 * 账号校验
 *
 */
public class VerifyServiceImpl implements VerifyService {

    /**
     * Proxy bound to the pay base URL, used for the channel list, bind URL and both identity
     * checks.
     */
    private VerifyApi payVerifyApi;
    /**
     * Proxy bound to the common base URL, used only by getUnionId.
     */
    private VerifyApi commonVerifyApi;

    public static final String channelIdKey = "channel_id";
    public static final String tokenKey = "token";
    public static final String opTypeKey = "op_type";
    /**
     * opType codes that verifyIdentity maps to parameter names.
     */
    public static final int openIdType = 1;
    public static final int authCodeType = 2;
    public static final int openKeyType = 3;
    public static final String openIdKey = "open_id";
    public static final String authCodeKey = "auth_code";
    public static final String openKeyParam = "open_key";
    public static final String codeKey = "code";
    public static final String sourceKey = "source";
    public static final String appIdKey = "app_id";
    public static final String callerKey = "caller";
    public static final String unifiedProductIdKey = "unifiedProductId";
    public static final String appSourceKey = "appSource";
    public static final String businessChannelListKey = "businessChannelList";
    public static final String publicParamKey = "publicParam";
    public static final String priceKey = "price";
    public static final String paramsKey = "params";
    /**
     * Used to build both proxies and to read public parameters and the stored token.
     */
    private Context context;

    public VerifyServiceImpl(Context context) {
        this.context = context;
        // Each proxy fixes its base URL here, and the @Path of each VerifyApi method picks the
        // endpoint.
        payVerifyApi = new RpcServiceFactory(context).newRpcService(VerifyApi.class, "https://pay.service.example/web_wallet/passenger/pay");
        commonVerifyApi = new RpcServiceFactory(context).newRpcService(VerifyApi.class, "https://common.service.example");
    }

    private HashMap<String, Object> buildPublicParam() {
        return PublicParamUtils.getPublicParams(context);
    }

    @Override
    public void getChannelList(RpcService.Callback<VerifyBean> callback) {
        // Default query with null source and token and product id 0, which is sent as the string
        // "0".
        queryChannelList(null,null,0,false, 0,callback);
    }

    @Override
    public void queryChannelList(String appSource,String token,int unifiedProductId,boolean isNeedProtocol,int chooseChannelType, RpcService.Callback<VerifyBean> callback) {
        // Starts from the public parameter map itself, so token, product id and source sit at its
        // top level rather than under publicParam. Null token or source is put as a null value.
        HashMap<String, Object> queryParamsMap = buildPublicParam();
        queryParamsMap.put(tokenKey, token);
        queryParamsMap.put(unifiedProductIdKey, String.valueOf(unifiedProductId));
        queryParamsMap.put(appSourceKey, appSource);
        payVerifyApi.getChannelList(queryParamsMap, callback);
    }

    @Override
    public void getBindUrl(int channel, String token, RpcService.Callback<BindUrlBean> callback) {
        HashMap<String, Object> queryParamsMap = new HashMap<>();
        queryParamsMap.put(tokenKey, token);
        // Numbers are sent as strings, e.g. channel 3 becomes "3".
        queryParamsMap.put(channelIdKey, String.valueOf(channel));
        queryParamsMap.put(publicParamKey, buildPublicParam());
        payVerifyApi.getBindUrl(queryParamsMap, callback);
    }

    @Override
    public void verifyIdentity(int channel, String token, int unifiedProductId, int opType, String opTypeValue, RpcService.Callback<IdentityBean> callback) {
        HashMap<String, Object> queryParamsMap = new HashMap<>();
        queryParamsMap.put(tokenKey, token);
        queryParamsMap.put(channelIdKey, String.valueOf(channel));
        queryParamsMap.put(unifiedProductIdKey, String.valueOf(unifiedProductId));

        // 按操作类型选择参数名，未知类型不附带
        String key = "";
        // Example: opType 2 selects auth_code, so the map gets op_type "2" and auth_code set to
        // opTypeValue. With opType 5 the key stays empty.
        switch (opType){
            case openIdType:
                key = openIdKey;
                break;
            case authCodeType:
                key = authCodeKey;
                break;
            case openKeyType:
                key = openKeyParam;
                break;
        }

        // An empty key leaves out both op_type and the value, so the server receives no operation
        // type.
        if(!TextUtils.isEmpty(key)){
            queryParamsMap.put(opTypeKey, String.valueOf(opType));
            queryParamsMap.put(key, opTypeValue);
        }
        queryParamsMap.put(publicParamKey, buildPublicParam());
        payVerifyApi.verifyIdentity(queryParamsMap, callback);
    }

    @Override
    public void getIdentity(int channel, int unifiedProductId, RpcService.Callback<IdentityBean> callback) {
        HashMap<String, Object> queryParamsMap = new HashMap<>();
        // The token comes from values stored through PublicParamUtils, not from the caller, and
        // channel is the interface's from argument.
        queryParamsMap.put(tokenKey, PublicParamUtils.getValue(context, tokenKey));
        queryParamsMap.put(channelIdKey, String.valueOf(channel));
        queryParamsMap.put(unifiedProductIdKey, String.valueOf(unifiedProductId));
        queryParamsMap.put(publicParamKey, buildPublicParam());
        payVerifyApi.verifyIdentityV2(queryParamsMap, callback);
    }


    @Override
    public void getUnionId(String appId, String code, RpcService.Callback<UnionIdBean> callback) {
        HashMap<String, Object> queryParamsMap = new HashMap<>();
        queryParamsMap.put(codeKey, code);
        // Source and caller are fixed; only the app id and code vary per call.
        queryParamsMap.put(sourceKey, "weixin_mini");
        queryParamsMap.put(callerKey, "pay_verify");
        queryParamsMap.put(appIdKey, appId);
        commonVerifyApi.getUnionId(queryParamsMap, callback);
    }

}
