package com.didi.payment.sign.sdk.sign;

import com.didi.payment.sign.sdk.open.listener.SignCallback;
import com.didi.payment.sign.sdk.open.param.SignParam;

/** One way to sign a withholding channel (an app, a web page). */
public interface SignChannel {
    /**
     * The outcome comes through the callback, not a return value.
     */
    void sign(SignParam params, SignCallback callback);

    boolean isAvailable();

    void onSignStatus(int signStatus);

    /** The page is back in front after the channel's own sign screen. */
    void onResume();
}
