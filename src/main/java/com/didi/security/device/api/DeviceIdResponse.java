/*
 * Turns the device-ID endpoint's JSON reply into apiCode and deviceId, catching any Throwable so
 * parse always returns an object.
 */
package com.didi.security.device.api;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 获取设备ID的响应
 */
public class DeviceIdResponse {

    public int apiCode;

    public String deviceId;

    public static DeviceIdResponse parse(String result) {
        DeviceIdResponse response = new DeviceIdResponse();
        try {
            if (TextUtils.isEmpty(result)) {
                return response;
            } else {
                JSONObject jo = new JSONObject(result);
                response.apiCode = jo.optInt("apiCode");
                // An empty input leaves deviceId null, while a parsed reply without it yields an
                // empty string.
                response.deviceId = jo.optString("deviceId");
            }
        } catch (Throwable e) {
        }
        return response;
    }
}
