/*
 * Keeps the safety detection's setup in static fields. init and the setters fill them, and the
 * getters read them back. Until init runs, getHost returns null and getStyle returns 0. The result
 * listener and the camera permission tip are set on their own and stay null until set.
 */
package com.didi.safety.god.manager;

import android.content.Context;

import com.didi.safety.god.InitParamsProvider;
import com.didi.safety.god.ResultListener;

/**
 * The safety detection's setup: the host's params, the security server, the page style, the
 * result listener and the camera permission tip it shows before detection.
 */
public final class SafetyGodManager {

    /**
     * init stores the application context rather than the one passed in, so no Activity is held
     * here.
     */
    private static Context context;
    private static InitParamsProvider paramsProvider;
    private static String host;
    private static int style;
    private static ResultListener resultListener;
    private static String cameraPermissionTips;

    private SafetyGodManager() {
    }

    public static void init(Context ctx, InitParamsProvider provider, String url, int pageStyle) {
        context = ctx.getApplicationContext();
        paramsProvider = provider;
        host = url;
        style = pageStyle;
    }

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public static ResultListener getResultListener() {
        return resultListener;
    }

    public static void setCameraPermissionTips(String tips) {
        cameraPermissionTips = tips;
    }

    public static String getCameraPermissionTips() {
        return cameraPermissionTips;
    }

    public static int getStyle() {
        return style;
    }

    public static String getHost() {
        return host;
    }
}
