/*
 * Holds process-wide SDK settings and state in mutable static fields, with helpers that derive a
 * block size, check error codes and build a device hash. getDeviceId reads and caches an id once
 * appContext is set, and computeDeviceHash builds its result from that id.
 */
package com.veltefen.idocr.core;

import android.content.Context;
import android.text.TextUtils;

public class SdkConfig {
    public static String apiUrl;
    public static int lastResult;
    public static String appKey;
    public static int magicCode = 48810;
    public static String licenseKey;
    public static String packageTag = "";
    public static boolean networkEnabled = true;
    public static int statusCode = -1;
    public static String userId;
    public static int frameCount;
    public static String deviceModel;
    public static String language = "";
    public static int width;
    public static int height;
    public static boolean strictMode;
    public static boolean autoRetry = true;
    public static int maxAttempts = 3;
    public static String region;
    public static String sessionToken;
    public static boolean verbose;
    public static boolean testMode;
    public static com.veltefen.idocr.sdk.SdkCallbacks.SdkListener sdkListener;
    public static int bufferSize = 128;
    public static String pathPrefix = "";
    public static int retryCount;
    public static boolean debugFlag;
    public static boolean fixedBlockSize;
    public static int quality;
    public static String cachedDeviceId;
    public static boolean logEnabled = true;
    public static int mode;
    public static long startTime;
    public static long elapsedMillis;
    public static boolean useCache;
    public static int errorCode;
    public static boolean isOffline;
    public static String threshold = "100000";
    public static Context appContext;
    public static String deviceName;
    public static boolean enabled = true;

    /**
     * Returns 8 when fixedBlockSize is set, and otherwise retryCount with 0 mapped to 8:
     * retryCount 0 gives 8, 5 gives 5, and a negative value passes through unchanged.
     */
    public static int getBlockSize() {
        if (fixedBlockSize) {
            return 8;
        }
        return retryCount == 0 ? 8 : retryCount;
    }

    /**
     * Accepts any non-negative code plus the single negative code -13010.
     */
    public static boolean isValidErrorCode() {
        if (errorCode >= 0) {
            return true;
        }
        return errorCode == -13010;
    }

    public static String getDeviceId() {
        // With no context the cache is returned even if it is null or empty, and an empty read
        // result is not treated as cached, so the next call reads again.
        if (!TextUtils.isEmpty(cachedDeviceId) || appContext == null) {
            return cachedDeviceId;
        }
        cachedDeviceId = DeviceIdReader.readDeviceId(appContext);
        return cachedDeviceId;
    }

    /**
     * Falls back to a fixed 32-character all-F string when either the id or its MD5 is empty, and
     * otherwise returns the digest in upper case.
     */
    public static String computeDeviceHash() {
        String id = getDeviceId();
        if (TextUtils.isEmpty(id)) {
            return "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        }
        String md5 = Md5Util.md5(id);
        Logger2.log("md5" + md5, Logger2.logLevel);
        if (TextUtils.isEmpty(md5)) {
            return "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        }
        return md5.toUpperCase();
    }
}
