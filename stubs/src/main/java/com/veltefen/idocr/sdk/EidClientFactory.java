/*
 * Stand-in for the ID-reader SDK's client factory. There is no card reader or reading cloud on
 * this host: a client is made from complete parameters (init succeeds), else init fails with -1.
 */
package com.veltefen.idocr.sdk;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.VeltefenInitParams;
import com.veltefen.idocr.sdk.listener.OnEidInitListener;

public class EidClientFactory {
    public static EidClient create(VeltefenInitParams params, OnEidInitListener listener) {
        if (params == null || params.context == null || TextUtils.isEmpty(params.host)) {
            listener.onFailed(-1);
            return null;
        }
        EidClient client = new EidClient(params);
        listener.onSuccess();
        return client;
    }
}
