package com.didi.payment.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.DriverInfoService;

import java.util.HashMap;
import java.util.Map;

/** User parameters the payment trackers add to their events. */
public class CommonParams {
    public static Map<String, Object> getUserParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        DriverInfoService.DriverInfo info = DriverInfoService.getInstance().getDriverInfo();
        if (info != null) {
            params.put("uid", info.uid);
            params.put("city_id", info.registeredCity);
        }
        return params;
    }
}
