/*
 * Parses the configuration endpoint's JSON reply into public fields that callers read directly;
 * the private constructor leaves parse as the only way to get an instance, and parse never throws
 * or returns null.
 */
package com.didi.security.device.api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置接口的响应
 */
public class ConfigResponse {

    public static final int CODE_SUCCESS = 100000;
    public static final int CODE_RETRY = 100002;
    public static final int CODE_FAILED = 100003;

    /**
     * Starts as CODE_RETRY, so an empty or unparsable reply reads as a retry rather than a
     * success.
     */
    public int apiCode = CODE_RETRY;

    public boolean requireUpdated = false;

    public String message = null;

    public JSONArray urls = null;

    public long version = 0;

    /**
     * The defaults of 50 and 5 hold only when parsing is skipped or fails; a parsed reply that
     * lacks reportNum or reportTime sets them to 0.
     */
    public int reportNum = 50;

    public int reportTime = 5;


    private ConfigResponse() {
    }

    public static ConfigResponse parse(String result) {
        ConfigResponse response = new ConfigResponse();
        try {
            if (TextUtils.isEmpty(result)) {
                return response;
            } else {
                JSONObject jo = new JSONObject(result);
                response.apiCode = jo.optInt("apiCode");
                response.requireUpdated = jo.optBoolean("requireUpdated");
                response.message = jo.optString("message");
                response.version = jo.optLong("version");
                // Absent or non-array urls gives null, so callers must check before iterating.
                response.urls = jo.optJSONArray("urls");
                response.reportTime = jo.optInt("reportTime");
                response.reportNum = jo.optInt("reportNum");
            }
        } catch (Exception e) {
        }
        return response;
    }
}
