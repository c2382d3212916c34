package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import com.didi.payment.sign.sdk.open.constant.StatusCodes;
import com.didi.payment.sign.sdk.open.listener.SignCallback;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didi.payment.sign.utils.LogUtil;

/**
 * Base of the sign channels: asks the server to sign, opens the channel, and when the user is back
 * asks the server once whether the channel is signed now.
 */
public abstract class BaseSign {

    protected Context context;
    protected int signType;
    protected SignCallback callback;
    protected SignModel signModel;

    public BaseSign(Context context) {
        this.context = context;
        this.signModel = new SignModel(context);
    }

    /**
     * Same as onFailure, with no data.
     */
    protected void onSignError(int errCode, String errMsg) {
        onFailure(errCode, errMsg, null);
    }

    protected void onFailure(int code, String msg, String data) {
        LogUtil.fi("Sign", "sign " + signType + " failed: " + code + " " + msg);
        if (callback != null) {
            callback.onResult(code, msg, data);
        }
    }

    protected void onSignStarted() {
        LogUtil.fi("Sign", "sign " + signType + " started");
    }

    /** Back from the channel: signed is success, not signed is cancel. */
    protected void onSignFinished() {
        // A single check with times 1 and no retries. signType goes where pollStatus takes the
        // channel id.
        signModel.pollStatus(signType, 1, new SignModel.StatusListener() {
            @Override
            public void onStatus(SignStatus status) {
                if (callback == null) {
                    // With no callback the answer is dropped; nothing is logged.
                    return;
                }
                if (status.signStatus == StatusCodes.signed) {
                    callback.onSuccess();
                } else {
                    // Any status other than signed counts as the user backing out. It is reported
                    // as cancel, not as a failure.
                    callback.onCancel();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Server and network errors go through onFailure, so they are logged as well.
                onFailure(errCode, errMsg, null);
            }
        });
    }
}
