/*
 * Builds a signed query string. Callers add URL parameters, sign-only entries and an object's
 * public fields; buildUrl then hashes all of them between two copies of the app secret. It appends
 * that digest as the sign parameter and URL-encodes the sorted parameters. Both maps are instance
 * state and buildSign merges params into signParams, so every put must happen before buildUrl.
 */
package com.didichuxing.tracklib.component.http.signing;

import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.tracklib.util.Md5Util;
import com.didichuxing.tracklib.hundredfiftyeightyxzssxg.TrackerEnv;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class KopRequestBuilder {

    private static final String TAG = "KOPBuilder";

    /**
     * Sorted by key, so the signature text and the query string list entries in the same
     * alphabetical order.
     */
    private Map<String, String> params = new TreeMap<String, String>();

    /**
     * Entries that are signed but not written into the query; buildSign also merges params in
     * here, and a params value replaces a sign-only value under the same key.
     */
    private Map<String, String> signParams = new TreeMap<String, String>();

    //====================================公参=====================================//
    public static final String paramOsType      = "osType";
    public static final String paramMobileType  = "mobileType";
    public static final String paramHwId        = "hwId";

    public static final String paramTtid        = "ttid";
    public static final String paramAppKey      = "appKey";

    public static final String paramToken       = "token";
    public static final String paramAppVersion  = "appVersion";
    public static final String paramOsVersion   = "osVersion";

    public static final String paramTimestamp   = "timestamp";
    //====================================公参=====================================//

    public static final String paramApi        = "api";
    public static final String paramApiVersion = "apiVersion";

    public static final String paramSign        = "sign";

    /**
     * Copies each public instance field, inherited ones included, into a sorted map of name to
     * String.valueOf(value); null values and names starting with "$" are left out, and a field
     * that throws on read is logged and skipped.
     */
    public static Map<String, String> objectToMap(Object body) {
        Map<String, String> bodyMap = new TreeMap<String, String>();
        if (body != null) {
            // getFields只能获取加了public修饰的字段
            for (Field f : body.getClass().getFields()) {
                f.setAccessible(true);
                // 避免获取到static修饰的字段
                if ((f.getModifiers() & Modifier.STATIC) > 0) {
                    continue;
                }
                try {
                    Object value = f.get(body);
                    if (!f.getName().startsWith("$") && value != null) {
                        bodyMap.put(f.getName(), String.valueOf(value));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "parseBodyEntryMap error," + e.getMessage());
                }
            }
        }
        return bodyMap;
    }

    /**
     * A null or empty key is logged and dropped; a null or empty value is stored as "-1", so it
     * still shows up in both the signature and the query.
     */
    public void putParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "put error, key is null");
            return;
        }
        if (TextUtils.isEmpty(value)) {
            // 空值用"-1"代替
            value = "-1";
        }
        params.put(key, value);
    }

    public void putSignParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "put error, key is null");
            return;
        }
        if (TextUtils.isEmpty(value)) {
            // 空值用"-1"代替
            value = "-1";
        }
        signParams.put(key, value);
    }

    public String buildUrl() {
        if (params == null || params.isEmpty()) {
            return "";
        }
        // The sign is computed before the sign entry is put, so on this call it covers only the
        // other parameters.
        String sign = buildSign();
        putParam(KopRequestBuilder.paramSign, sign);

        StringBuilder paramBuilder = new StringBuilder();
        Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            String encoderValue = "";
            try {
                // A value that fails to encode is written as an empty string; URLEncoder turns a
                // space into "+", so {a="x y", b="2"} gives "a=x+y&b=2&sign=...".
                encoderValue = URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (Exception e) {
                Log.e(TAG, "buildUrl encode error, e = " + e.getMessage());
            }
            paramBuilder.append(entry.getKey()).append("=")
                        .append(encoderValue).append("&");
        }
        String result = paramBuilder.toString();
        // params holds at least the sign entry here, so the string always ends with exactly one
        // extra "&" to cut off.
        return result.substring(0, result.length() - 1);
    }

    public void putSignBody(Object body) {
        if (body == null) {
            Log.i(TAG, "put error, buildSignMap body is null");
            return;
        }
        signParams.putAll(objectToMap(body));
    }

    private String buildSign() {
        signParams.putAll(params);

        // With secret S and entries {a=1, b=2} the hashed text is "Sa1b2S": each key and value
        // joined with no separator, in key order, wrapped by the secret on both sides.
        StringBuilder paramBuilder = new StringBuilder(TrackerEnv.getAppSecret());
        Iterator<Entry<String, String>> iterator = signParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            paramBuilder.append(entry.getKey()).append(entry.getValue());
        }
        paramBuilder.append(TrackerEnv.getAppSecret());

        // If hashing throws, this empty result is later stored by putParam as "-1".
        String sign = "";
        try {
            sign = Md5Util.md5(paramBuilder.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "buildSign md5 error", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
}
