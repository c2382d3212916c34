/*
 * Base HttpListener for callers that only handle success: onHttpFailure is already implemented and
 * just writes the error to the Android error log.
 */
package com.didichuxing.tracklib.component.http.listener;

import android.util.Log;

import com.didichuxing.tracklib.component.http.ErrorBean;

public abstract class SuccessHttpListener<V> implements HttpListener<V> {

    private static final String TAG = "SuccessHttpListener";

    public SuccessHttpListener() {
        super();
    }

    @Override
    public void onHttpFailure(ErrorBean error) {
        Log.e(TAG, "[onHttpFailure] " + error);
    }
}
