package com.didi.sdk.foundation.net;

import android.text.TextUtils;

/**
 * Turns a host (with or without a path) into a full URL. The setting {@value #BASE_URL_PROPERTY}
 * (a system property, or {@link #setBaseUrl}) replaces the scheme, host and port of every URL, so
 * runs and tests point the app's requests at a server on this machine.
 */
public final class NetUrlUtil {

    public static final String BASE_URL_PROPERTY = "driver.baseUrl";

    private static volatile String baseUrl;

    private NetUrlUtil() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        String full = url.contains("://") ? url : "https://" + url;
        // setBaseUrl wins over the system property; a null or empty value means no override.
        String base = baseUrl != null ? baseUrl : System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            return full;
        }
        int hostStart = full.indexOf("://") + 3;
        int pathStart = full.indexOf('/', hostStart);
        String path = pathStart < 0 ? "" : full.substring(pathStart);
        // A trailing slash on the base is dropped so the path's own slash isn't doubled.
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path;
    }
}
