/*
 * Sign-channel base that, once startPolling is called, asks the server for the status of channelId
 * through SignModel and turns the answers into SignCallback calls: onSuccess when signed, onResult
 * with timeout after MAX_POLLS unsigned answers, and onResult with the code and message on an
 * error. With no callback set, no result is reported.
 */
package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import com.didi.payment.sign.sdk.open.constant.StatusCodes;
import com.didi.payment.sign.sdk.server.bean.SignStatus;

/**
 * Base of the SDK-run sign channels: the channel being signed (one at a time), and polling the
 * server until it says signed, at most MAX_POLLS times.
 */
public abstract class BasePayImpl {

    public static final int MAX_POLLS = 3;

    /**
     * Static, so every instance shares it: starting another channel changes the one being polled.
     */
    public static int channelId;

    protected Context context;
    protected com.didi.payment.sign.sdk.open.listener.SignCallback callback;
    private final SignModel signModel;

    public BasePayImpl(Context context) {
        this.context = context;
        this.signModel = new SignModel(context);
    }

    protected void notifySignSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    protected void startPolling() {
        poll(1);
    }

    /**
     * Poll n sends times = n; an unsigned answer starts poll n + 1 at once, with no delay, until n
     * reaches MAX_POLLS. E.g. three unsigned answers give timeout, while a server or network error
     * ends polling at once.
     */
    private void poll(final int times) {
        signModel.pollStatus(channelId, times, new SignModel.StatusListener() {
            @Override
            public void onStatus(SignStatus status) {
                if (status.signStatus == StatusCodes.signed) {
                    notifySignSuccess();
                } else if (times < MAX_POLLS) {
                    poll(times + 1);
                } else if (callback != null) {
                    callback.onResult(StatusCodes.timeout, null, null);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onResult(errCode, errMsg, null);
                }
            }
        });
    }
}
