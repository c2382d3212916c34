package com.kf.universal.pay.sdk.channel.wx;

import com.kf.universal.base.singleton.SingletonManager;

/**
 * Process-wide holder for the app id and result callback, shared between WXPayServiceImpl and
 * WXPayEntryActivity.
 */
public class WXPayManager {

    private WXPayCallback callback;
    private String appId;

    private WXPayManager() {
    }

    public static WXPayManager getInstance() {
        return SingletonManager.getInstance(WXPayManager.class);
    }

    /**
     * Drops the shared instance; the callback and app id set before are no longer returned by
     * getInstance.
     */
    public static void clear() {
        SingletonManager.clear(WXPayManager.class);
    }

    public void setCallback(WXPayCallback callback) {
        this.callback = callback;
    }

    public WXPayCallback getCallback() {
        return callback;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
