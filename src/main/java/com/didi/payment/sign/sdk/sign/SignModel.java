/*
 * Wraps SignService calls for the sign channels and folds each outcome into one of two listener
 * calls. A usable answer, meaning non-null with errno 0, goes to onSuccess or onStatus; anything
 * else goes to onError with a code and a message that may be null. requestSign asks the server to
 * start signing a channel; pollStatus reads its status once and is run repeatedly by BasePayImpl's
 * polling and once by BaseSign after the user comes back.
 */
package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import com.didi.payment.sign.sdk.open.constant.StatusCodes;
import com.didi.payment.sign.sdk.server.SignService;
import com.didi.payment.sign.sdk.server.SignServiceImpl;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/** Talks to the sign server for the channels: a server error or failed request is onError. */
public class SignModel {

    public interface SignListener {
        void onSuccess(SignResult signRst);

        void onError(int errCode, String errMsg);
    }

    public interface StatusListener {
        void onStatus(SignStatus status);

        void onError(int errCode, String errMsg);
    }

    /**
     * Each SignModel builds its own SignServiceImpl from the context it is given.
     */
    private final SignService service;

    public SignModel(Context context) {
        service = new SignServiceImpl(context);
    }

    public void requestSign(int channelId, int bindType, String signChannelAppid, String callBackParams,
                            String returnUrl, final SignListener listener) {
        service.sign(channelId, bindType, signChannelAppid, returnUrl, callBackParams,
                new RpcService.Callback<SignResult>() {
                    @Override
                    public void onSuccess(SignResult result) {
                        // A null body becomes StatusCodes.failed with no message; a non-zero errno
                        // is passed on with the server's errmsg, e.g. errno 1001 gives
                        // onError(1001, errmsg).
                        if (result != null && result.errno == 0) {
                            listener.onSuccess(result);
                        } else {
                            listener.onError(result == null ? StatusCodes.failed : result.errno,
                                    result == null ? null : result.errmsg);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // Transport failures map to StatusCodes.networkError with the exception's
                        // message, which may be null.
                        listener.onError(StatusCodes.networkError, e.getMessage());
                    }
                });
    }

    /** One poll of the channel's sign status; times counts the polls so far. */
    public void pollStatus(int channelId, int times, final StatusListener listener) {
        service.pollStatus(channelId, times, 0, new RpcService.Callback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus result) {
                // Only errno 0 reaches onStatus, and an unsigned status arrives there too, so
                // callers must check signStatus themselves rather than treat onStatus as signed.
                if (result != null && result.errno == 0) {
                    listener.onStatus(result);
                } else {
                    listener.onError(result == null ? StatusCodes.failed : result.errno,
                            result == null ? null : result.errmsg);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // As in requestSign, a failed request reports StatusCodes.networkError rather than
                // a server code.
                listener.onError(StatusCodes.networkError, e.getMessage());
            }
        });
    }
}
