/*
 * Holds the common RPC response fields and fills them from a JSON string, swallowing any parse
 * error so callers always get a non-null object.
 */
package com.didi.security.device.api;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * RPC 基础响应
 */
public class BaseResponse {

    /**
     * 接口成功的响应码
     */
    public static final int SUCCESS_CODE = 200;

    /**
     * 业务码
     */
    public int apiCode;

    /**
     * 业务消息
     */
    public String apiMsg;

    /**
     * 数据载体
     */
    public String data;

    /**
     * 解析响应 JSON，为空或解析失败时保留默认值
     */
    public static BaseResponse parse(String result) {
        BaseResponse response = new BaseResponse();
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jo = new JSONObject(result);
                // A parsed reply missing a key gives apiCode 0 and an empty string for apiMsg or
                // data; null remains only when parsing is skipped or fails.
                response.apiCode = jo.optInt("apiCode");
                response.apiMsg = jo.optString("apiMsg");
                response.data = jo.optString("data");
            }
        } catch (Exception e) {
        }
        return response;
    }
}
