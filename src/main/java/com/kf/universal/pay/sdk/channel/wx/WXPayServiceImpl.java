/*
 * Wraps an IWXAPI built from the given Context to check WX app support and to send pay, HK pay,
 * webview, auth and mini-program requests. registerApp2 must run first, because until wxApi is set
 * every support check returns false and each request method reports ERR_UNSUPPORTED instead of
 * sending. Requests that fail locally are reported at once through notifyResult to the callback
 * kept in WXPayManager. WXPayEntryActivity reads that same callback and the app id stored here.
 * Callers should set the callback before sending anything, or those results are dropped.
 */
package com.kf.universal.pay.sdk.channel.wx;

import android.content.Context;
import android.text.TextUtils;

import com.kf.universal.base.log.LogUtil;
import com.kf.universal.pay.sdk.util.PayTips;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXPayServiceImpl implements WXPayService {

    private static final String TAG = "WXPay";

    private Context context;
    /**
     * Null until registerApp2 succeeds and again after unregisterApp; the request methods only
     * touch it after a support check has returned true.
     */
    private IWXAPI wxApi;

    public WXPayServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void registerApp2(String appId) {
        // A null context, or a null or empty appId, leaves wxApi and the stored app id untouched,
        // with no log and no callback.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        wxApi.registerApp(appId);
        // Stored so that WXPayEntryActivity can build its own IWXAPI with the same id.
        WXPayManager.getInstance().setAppId(appId);
        LogUtil.fi(TAG, "WX registerApp = " + appId);
    }

    @Override
    public void unregisterApp() {
        if (wxApi != null) {
            LogUtil.fi(TAG, "WX unregisterApp");
            wxApi.unregisterApp();
            // Cleared so that later support checks return false and requests are rejected until
            // registerApp2 runs again.
            wxApi = null;
        }
    }

    @Override
    public boolean isPaySupported() {
        if (wxApi == null) {
            return false;
        }
        // When the WX app is missing this also calls PayTips.showInstallTip, so every request
        // method can show that tip before reporting ERR_UNSUPPORTED.
        if (!isWxAppInstalled()) {
            LogUtil.fi(TAG, "WX is not installed");
            PayTips.showInstallTip(context);
            return false;
        }
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        boolean isSupport;
        // Compares the API level reported by the installed WX app with a fixed minimum; anything
        // below it is refused.
        isSupport = wxSdkVersion >= 570425345;
        if (!isSupport) {
            LogUtil.fi(TAG, "WX is not support,current version:" + wxSdkVersion);
        }
        return isSupport;
    }

    @Override
    public boolean isHkPaySupported() {
        if (wxApi == null) {
            return false;
        }
        if (!isWxAppInstalled()) {
            LogUtil.fi(TAG, "WX is not installed");
            PayTips.showInstallTip(context);
            return false;
        }
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        boolean isSupport;
        // Same check as isPaySupported but with a higher minimum, so an app can pass the normal
        // pay check and still fail this one.
        isSupport = wxSdkVersion >= 620824064;
        if (!isSupport) {
            LogUtil.fi(TAG, "WX HK is not support,current version:" + wxSdkVersion);
        }
        return isSupport;
    }

    @Override
    public boolean isAuthSupported() {
        if (wxApi == null) {
            return false;
        }
        if (!isWxAppInstalled()) {
            LogUtil.fi(TAG, "WX is not installed");
            PayTips.showInstallTip(context);
            return false;
        }
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        boolean isSupport;
        // Uses the same minimum as isPaySupported.
        isSupport = wxSdkVersion >= 570425345;
        if (!isSupport) {
            LogUtil.fi(TAG, "WX is not support,current version:" + wxSdkVersion);
        }
        return isSupport;
    }

    @Override
    public boolean isWxAppInstalled() {
        if (wxApi == null) {
            return false;
        }
        return wxApi.isWXAppInstalled();
    }

    @Override
    public void pay(HashMap<String, Object> config) {
        // Either failure reports ERR_UNSUPPORTED (-5) with a null errStr; for example, calling pay
        // before registerApp2 gives exactly this and sends nothing.
        if (!isPaySupported() || config == null) {
            LogUtil.fi(TAG, "WX pay failure");
            notifyResult(WXPayResult.ERR_UNSUPPORTED);
            return;
        }
        try {
            PayReq payReq = new PayReq();
            // String.valueOf turns a missing key into the text "null" instead of throwing, so an
            // absent field is sent as that text; values need not be Strings.
            payReq.appId = String.valueOf(config.get("appid"));
            payReq.partnerId = String.valueOf(config.get("partnerid"));
            payReq.prepayId = String.valueOf(config.get("prepayid"));
            payReq.nonceStr = String.valueOf(config.get("noncestr"));
            payReq.timeStamp = String.valueOf(config.get("timestamp"));
            payReq.packageValue = String.valueOf(config.get("package"));
            payReq.sign = String.valueOf(config.get("sign"));
            wxApi.sendReq(payReq);
            LogUtil.fi(TAG, "WX pay = " + payReq.appId);
        } catch (Exception e) {
            LogUtil.fi(TAG, "WX pay failure");
            // Any exception while building or sending the request is reported as ERR_FAILURE.
            notifyResult(WXPayResult.ERR_FAILURE);
        }
    }


    @Override
    public void payHk(HashMap<String, Object> config) {
        if (!isHkPaySupported() || config == null) {
            LogUtil.fi(TAG, "WX pay failure");
            notifyResult(WXPayResult.ERR_UNSUPPORTED);
            return;
        }
        try {
            HashMap<String, String> mapInfo = new HashMap<>();
            // The prepay id is sent as the token entry of queryInfo.
            mapInfo.put("token", String.valueOf(config.get("prepayid")));
            WXOpenBusinessWebview.Req request = new WXOpenBusinessWebview.Req();
            // A missing or non-numeric businessType makes parseInt throw. For example, a map
            // without that key yields "null", which fails to parse, and the catch below reports
            // ERR_UNSUPPORTED rather than ERR_FAILURE.
            request.businessType = Integer.parseInt(String.valueOf(config.get("businessType")));
            request.queryInfo = mapInfo;
            wxApi.sendReq(request);

            LogUtil.fi(TAG, "WX HK pay = " + request.queryInfo);
        } catch (Exception e) {
            notifyResult(WXPayResult.ERR_UNSUPPORTED);
        }
    }

    @Override
    public void openWebview(String signUrl) {
        // Gated by the auth version check; a missing app, too old an app, or a null or empty URL
        // all report ERR_UNSUPPORTED.
        if (!isAuthSupported() || !isWxAppInstalled() || TextUtils.isEmpty(signUrl)) {
            LogUtil.fi(TAG, "WX sign failure");
            notifyResult(WXPayResult.ERR_UNSUPPORTED);
            return;
        }
        try {
            OpenWebview.Req req = new OpenWebview.Req();
            req.url = signUrl;
            wxApi.sendReq(req);
            LogUtil.fi(TAG, "WX sign = " + signUrl);
        } catch (Exception e) {
            LogUtil.fi(TAG, "WX sign failure");
            notifyResult(WXPayResult.ERR_FAILURE);
        }
    }

    @Override
    public void sendAuth() {
        // Same auth gate; on success nothing is reported here, and the request asks for the
        // snsapi_userinfo scope.
        if (!isAuthSupported() || !isWxAppInstalled()) {
            LogUtil.fi(TAG, "WX verify failure");
            notifyResult(WXPayResult.ERR_UNSUPPORTED);
            return;
        }
        try {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            wxApi.sendReq(req);
        } catch (Exception e) {
            LogUtil.fi(TAG, "WX verify failure");
            notifyResult(WXPayResult.ERR_FAILURE);
        }
    }

    @Override
    public void launchMiniProgram(String userId, int miniProgramType, String path) {
        // Also gated by the auth check; userId, path and miniProgramType go into the request
        // unchecked.
        if (!isAuthSupported() || !isWxAppInstalled()) {
            LogUtil.fi(TAG, "WX verifyWithMiniApp failure");
            notifyResult(WXPayResult.ERR_UNSUPPORTED);
            return;
        }
        try {
            WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
            launchMiniProgramReq.userName = userId; // 填小程序原始id
            launchMiniProgramReq.path = path; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            launchMiniProgramReq.miniprogramType = miniProgramType;// 可选打开 开发版，体验版和正式版
            wxApi.sendReq(launchMiniProgramReq);
            LogUtil.fi(TAG, "WX verifyWithMiniApp = " + userId);
        } catch (Exception e) {
            LogUtil.fi(TAG, "WX verifyWithMiniApp failure");
            notifyResult(WXPayResult.ERR_FAILURE);
        }
    }

    @Override
    public void setCallback(WXPayCallback callback) {

        // The callback is kept in WXPayManager rather than here, so WXPayEntryActivity can reach
        // it too.
        WXPayManager.getInstance().setCallback(callback);
    }

    @Override
    public void clearCallback() {
        // After this, later results reach no callback: notifyResult only logs them and the entry
        // activity drops them.
        WXPayManager.getInstance().setCallback(null);
    }

    /**
     * Only the first element of msg becomes errStr; every call in this class passes none, so
     * errStr stays null.
     */
    private void notifyResult(int code, String... msg) {
        WXPayResult result = new WXPayResult();
        result.errCode = code;
        if (msg != null && msg.length >= 1) {
            result.errStr = msg[0];
        }
        LogUtil.fi(TAG, "WX onWXPayResult errCode = " + result.errCode + " errStr = " + result.errStr);
        // With no callback set, the result is only logged and then lost.
        if (WXPayManager.getInstance().getCallback() != null) {
            WXPayManager.getInstance().getCallback().onPayResult(result);
        }
    }
}
