package com.didi.payment.base.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Single request parameters, as text, for the pages the payment SDK opens. */
public class CommonParams {
    public static String getStringParam(Context context, String key) {
        Map<String, Object> params = com.didi.payment.base.utils.CommonParams.getRequestParams(context);
        Object value = params.get(key);
        // Values that are not text go through String.valueOf; a missing key and a null value both
        // give null.
        return value == null ? null : String.valueOf(value);
    }

    /** A copy of the pay request parameters. */
    public static HashMap<String, Object> getBaseParams(Context context) {
        // This returns a copy, so changing the result leaves the request parameters as they were.
        return new HashMap<>(com.didi.payment.base.utils.CommonParams.getRequestParams(context));
    }

    public static Object getParamValue(Context context, String key) {
        // No copy and no conversion: this returns the stored object itself.
        return com.didi.payment.base.utils.CommonParams.getRequestParams(context).get(key);
    }
}
