/*
 * Implements SignService by building a request map for each call and handing it, with the
 * callback, to SignApi. Each map starts from the common request params for the stored context and
 * then gets call-specific keys. Optional strings are added only when non-empty, action types only
 * when positive, and sign_scene=1 only for the sdkSign channel. Results come back only through the
 * callbacks.
 */
package com.didi.payment.sign.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.CommonParams;
import com.didi.payment.base.utils.ServerConfig;
import com.didi.payment.sign.sdk.open.constant.SignChannelCodes;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

public class SignServiceImpl implements SignService{

    /**
     * These are the request map keys sent to SignApi; several method parameters shadow them, so
     * the code reaches them as this.x or SignServiceImpl.x.
     */
    public final static String channelId = "channel_id";
    public final static String bindType = "bind_type";
    public final static String signChannelAppid = "sign_channel_appid";
    public final static String returnUrl = "return_url";
    public final static String callbackParams = "callback_params";
    public static final String actionType = "action_type";
    public static final String pollingTimes = "polling_times";
    public static final String signScene = "sign_scene";
    public static final String signSceneKey = "sign_scene";

    private SignApi signApi;
    private Context context;

    /**
     * Falls back to a built-in default base URL when the configured one is empty, so signApi is
     * created either way.
     */
    public SignServiceImpl(Context context) {
        this.context = context;
        String baseUrl = ServerConfig.getBaseUrl(context);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://server.example";
        }
        signApi = new RpcServiceFactory(context).newRpcService(SignApi.class, baseUrl);

    }

    /**
     * Every request starts from the common params for the context held since construction.
     */
    private HashMap<String,Object> buildParams(){
        return CommonParams.getRequestParams(context);
    }

    @Override
    public void queryStatus(RpcService.Callback<SignStatus> callback) {
        HashMap<String,Object> params = buildParams();
        signApi.querySignInfo(params,callback);
    }

    @Override
    public void sign(int channel, int scene,
                     String signChannelAppid,
                     String returnUrl,
                     String callbackParams,
                     RpcService.Callback<SignResult> callback) {
        HashMap<String,Object> params = buildParams();
        params.put(bindType, scene);
        params.put(channelId, channel);
        if(!TextUtils.isEmpty(signChannelAppid)){
            // this.signChannelAppid names the static key "sign_channel_appid", not the parameter
            // of the same name that shadows it.
            params.put(this.signChannelAppid, signChannelAppid);
        }
        if(!TextUtils.isEmpty(returnUrl)){
            params.put(SignServiceImpl.returnUrl, returnUrl);
        }

        // Example: sign(194, 2, null, null, "x") sends bind_type 2, channel_id 194, sign_scene 1
        // and callback_params "x", with no appid and no return_url.
        if(SignChannelCodes.sdkSign == channel){
            params.put(SignServiceImpl.signScene, 1);
        }

        if(!TextUtils.isEmpty(callbackParams)){
            params.put(SignServiceImpl.callbackParams, callbackParams);
        }
        signApi.requestSign(params,callback);
    }

    @Override
    public void cancelSign(int channel, int action, RpcService.Callback<SignCancelResult> callback) {
        HashMap<String,Object> params = buildParams();
        params.put(SignServiceImpl.channelId, channel);
        // A zero or negative action is left out, so cancelSign(133, 0, cb) sends only the common
        // params plus channel_id 133.
        if(action>0){
            params.put(SignServiceImpl.actionType, action);
        }
        if(SignChannelCodes.sdkSign == channel){
            params.put(SignServiceImpl.signScene, 1);
        }

        signApi.requestCancel(params,callback);
    }

    @Override
    public void pollStatus(int channel, int times, int cancelSign, RpcService.Callback<SignStatus> callback) {
        HashMap<String,Object> params = buildParams();
        params.put(SignServiceImpl.channelId, channel);
        // polling_times is sent on every call, even when times is zero; action_type follows the
        // same positive-only rule as in cancelSign.
        params.put(SignServiceImpl.pollingTimes, times);
        if(cancelSign>0){
            params.put(SignServiceImpl.actionType, cancelSign);
        }
        if(SignChannelCodes.sdkSign == channel){
            params.put(SignServiceImpl.signScene, 1);
        }
        signApi.queryPollingStatus(params,callback);
    }

}
