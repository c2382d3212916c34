/*
 * Receives intents from the WX app, turns the response into a WXPayResult and hands it to the
 * callback held in WXPayManager. IWXAPI.handleIntent dispatches each incoming intent to onReq or
 * onResp. The activity builds its own IWXAPI from the app id that WXPayServiceImpl.registerApp2
 * stored in WXPayManager. A result is delivered only while a callback is set, and the activity
 * finishes either way.
 */
package com.kf.universal.pay.sdk.channel.wx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.kf.universal.base.log.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPay";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.fi(TAG, "WXPay onCreate");
        // Portrait is requested on every Android version except O (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // If registerApp2 never ran, the app id read here is null.
        wxApi = WXAPIFactory.createWXAPI(this, WXPayManager.getInstance().getAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.fi(TAG, "WXPay onNewIntent");
        // Updating the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.fi(TAG, "WXPay onReq");
        // Requests coming from the WX app are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.fi(TAG, "WXPay onOpenResponse");
        // Without a callback the response is discarded, but the activity still finishes.
        if (WXPayManager.getInstance().getCallback() != null) {
            WXPayResult result = new WXPayResult();
            if (resp != null) {
                result.errCode = resp.errCode;
                result.errStr = resp.errStr;
                result.transaction = resp.transaction;
                result.openId = resp.openId;
            } else {
                // A null response is still reported, as ERR_FAILURE with a fixed message, so the
                // caller gets an answer.
                result.errCode = WXPayResult.ERR_FAILURE;
                result.errStr = "resp == null";
            }
            WXPayManager.getInstance().getCallback().onPayResult(result);
        }
        finish();

    }
}
