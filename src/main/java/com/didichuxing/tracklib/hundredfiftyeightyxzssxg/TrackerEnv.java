/*
 * Holds process-wide gateway settings in static fields: the gateway URL, the app key and secret,
 * and optional extra headers. init copies the key and secret from a tracker context, and initEnv
 * copies the gateway URL and headers from an environment context. Getters return the defaults, or
 * null for the headers, until these calls run.
 */
package com.didichuxing.tracklib.hundredfiftyeightyxzssxg;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class TrackerEnv {

    public static final String DEFAULT_GATEWAY_URL = "https://primary.example:443/gateway?";
    public static final String KOP_GATEWAY_URL = "https://secondary.example:443/kop_osim/gateway?";

    /**
     * These fields are static, so one assignment affects every caller in the process, and nothing
     * synchronizes it.
     */
    private static String gatewayUrl = DEFAULT_GATEWAY_URL;
    private static String appKey = "";
    private static String appSecret = "";
    /**
     * Stays null until initEnv runs with a non-null context.
     */
    private static Map<String,String> kopHeaders;

    public static String getGatewayUrl() {
        return gatewayUrl;
    }

    public static String getAppKey() {
        return appKey;
    }

    private static void setAppKey(String appKey) {
        if (appKey != null) {
            TrackerEnv.appKey = appKey;
        }
    }

    public static String getAppSecret() {
        return appSecret;
    }

    private static void setAppSecret(String appSecret) {
        if (appSecret != null) {
            TrackerEnv.appSecret = appSecret;
        }
    }

    /**
     * A null or empty URL keeps the current value, which at first is DEFAULT_GATEWAY_URL.
     */
    private static void setGatewayUrl(String gateway) {
        if (!TextUtils.isEmpty(gateway)) {
            TrackerEnv.gatewayUrl = gateway;
        }
    }

    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    private static void setKopHeaders(Map<String, String> kopHeaders) {
        // Copies the map so later changes by the caller do not reach it. A null map makes the
        // HashMap copy constructor throw NullPointerException.
        TrackerEnv.kopHeaders = new HashMap<>(kopHeaders);
    }

    /**
     * Null key or secret values leave the earlier values in place, and a null context changes
     * nothing.
     */
    public static void init(ITrackerContext ctx) {
        if (ctx != null) {
            setAppKey(ctx.getAppKey());
            setAppSecret(ctx.getAppSecret());
        }
    }

    public static void initEnv(IEnvContext ctx) {
        if (ctx != null) {
            setGatewayUrl(ctx.getUrlKop());
            setKopHeaders(ctx.getKopHeaders());
        }
    }
}
