package com.didi.payment.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.DriverInfoService;

import java.util.HashMap;
import java.util.Map;

/** User parameters the payment trackers add to their events, and those every request carries. */
public class CommonParams {
    /** A new map each call: the signed-in token, user, city and language. */
    public static HashMap<String, Object> getRequestParams(Context context) {
        // A new map each call with the driver's uid and registered city. It comes from the driver
        // info, not from BusinessEnv as in getRequestParams.
        BusinessEnv env = BusinessEnv.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", env.getToken());
        params.put("uid", env.getUid());
        params.put("city_id", env.cityId());
        // Always "zh-CN", whatever the device or app language is.
        params.put("lang", "zh-CN");
        return params;
    }

    public static Map<String, Object> getUserParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        DriverInfoService.DriverInfo info = DriverInfoService.getInstance().getDriverInfo();
        // Without driver info the map comes back empty, so callers must cope with uid and city_id
        // being absent.
        if (info != null) {
            params.put("uid", info.uid);
            params.put("city_id", info.registeredCity);
        }
        return params;
    }

    /** The params are read afresh on each call above, so nothing is kept that could go stale. */
    public static void refresh(Context context) {
    }
}
