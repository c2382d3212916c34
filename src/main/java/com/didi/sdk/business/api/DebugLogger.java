/*
 * Sends messages to two outputs. Toasts go through ToastUtil in every build. Log lines go through
 * ApiLogger under one tag, only while ApiConfig reports debug. The kept ToastConfig is only stored
 * and returned here.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.model.toast.ToastConfig;

/**
 * Tells the driver of failures (toasts) and logs what a debug build needs to trace: log lines
 * go out only when {@link ApiConfig#isDebug()}.
 */
public final class DebugLogger {

    private static final String TAG = "DebugLogger";
    private static final DebugLogger INSTANCE = new DebugLogger();

    private volatile ToastConfig config;

    private DebugLogger() {
    }

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public void setConfig(ToastConfig config) {
        this.config = config;
    }

    public ToastConfig getConfig() {
        return config;
    }

    /**
     * The debug flag is read on each call, so a change at runtime applies from the next line on.
     */
    public void log(String msg) {
        if (ApiConfig.getInstance().isDebug()) {
            ApiLogger.getInstance().debug(TAG, msg);
        }
    }

    public void logError(String msg) {
        if (ApiConfig.getInstance().isDebug()) {
            ApiLogger.getInstance().error(TAG, msg);
        }
    }

    /**
     * trace and showChangeRouteId only format a log call, so they also produce nothing outside
     * debug.
     */
    public void trace(String tag) {
        log("trace " + tag);
    }

    public void showChangeRouteId(String routeId) {
        log("route changed: " + routeId);
    }

    /**
     * The error and tip variants below make these same ToastUtil calls, so the driver sees them
     * the same way.
     */
    public void showToast(int resId) {
        ToastUtil.getInstance().show(resId);
    }

    public void showToast(String msg) {
        ToastUtil.getInstance().show(msg, 0);
    }

    public void showErrorToast(int resId) {
        ToastUtil.getInstance().show(resId);
    }

    public void showError(String msg) {
        ToastUtil.getInstance().show(msg, 0);
    }

    public void showTip(String msg) {
        ToastUtil.getInstance().show(msg, 0);
    }
}
