package com.didi.payment.base.common;

import android.content.Context;

import java.util.Map;

/** Single request parameters, as text, for the pages the payment SDK opens. */
public class CommonParams {
    public static String getStringParam(Context context, String key) {
        Map<String, Object> params = com.didi.payment.base.utils.CommonParams.getRequestParams(context);
        Object value = params.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
