/*
 * Adapts RPC callbacks to a typed PayServiceCallback. Responses with errno 0 have their data
 * turned into a string and parsed from JSON into the requested class; every other outcome reaches
 * onFail as an Error. Server errors keep their errno and errmsg. IOExceptions, and exceptions
 * thrown while handling a response, become code -1 with a localized network-failure message. With
 * a null callback, results are only logged.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

public class HttpCallback<T> implements RpcService.Callback {

    private static final String TAG = "HttpCallback";
    private final Class<T> dataClass;
    private final Context context;
    private final PayServiceCallback<T> callback;
    private String path = "";

    @Override
    public void onSuccess(Object o) {
        handleResponse((BaseResponse) o);
    }

    public HttpCallback(Context context, Class<T> dataClass, PayServiceCallback<T> callback) {
        this.dataClass = dataClass;
        this.context = context;
        this.callback = callback;
    }

    /**
     * A null baseResponse or a failed parse throws inside the try and is reported as onFail with
     * code -1. If callback.onSuccess itself throws, onFail is called afterwards, so a callback can
     * receive both.
     */
    public void handleResponse(BaseResponse baseResponse) {
        try {
            if (baseResponse.errno == 0) {
                // A null data field is parsed as the empty JSON object "{}".
                String bodyString = 
                        baseResponse.data != null ? 
                                baseResponse.data.toString() : "{}";
                LogUtil.d(TAG, "success [" + path + "] : " + bodyString);
                if (callback != null) {
                    T result = JsonUtil.objectFromJson(bodyString, dataClass);
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        // A null parse result counts as failure; the literal 0xFFFFFFFF is the int
                        // -1.
                        callback.onFail(new Error(0xFFFFFFFF, context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                LogUtil.d(
                        TAG, "fail ["
                                + path
                                + "] : "
                                + baseResponse.errno
                                + " - "
                                + baseResponse.errmsg);
                if (callback != null) {
                    callback.onFail(new Error(baseResponse.errno, baseResponse.errmsg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        LogUtil.d(TAG, "fail [" + path + "] : " + e.getMessage());
        if (callback != null) {
            callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }
}
