/*
 * The callback lives in a static field set before the activity starts. deliver takes and clears
 * it, so each result reaches it at most once, and a result with no callback set is dropped.
 */
package com.kf.universal.pay.sdk.method.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;

/**
 * Invisible screen that hands the order to the UnionPay plug-in and passes its "pay_result" back
 * to the callback set by UnionPayMethod; a missing order or plug-in reports a null result.
 */
public class UnionPayTransparentActivity extends Activity {

    private static final String MODE_RELEASE = "00";
    private static IUPPayCallBack sCallback;

    public static void setCallback(IUPPayCallBack callback) {
        sCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity does not start the plug-in again; it only waits for the result of
        // the one already started.
        if (savedInstanceState != null) {
            return;
        }
        String orderInfo = getIntent().getStringExtra("orderInfo");
        if (TextUtils.isEmpty(orderInfo)
                || UPPayAssistEx.startPay(this, null, null, orderInfo, MODE_RELEASE) != UPPayAssistEx.PLUGIN_VALID) {
            deliver(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked; a missing Intent gives a null result.
        deliver(data == null ? null : data.getStringExtra("pay_result"));
    }

    private void deliver(String result) {
        IUPPayCallBack callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onResult(result);
        }
        finish();
    }
}
