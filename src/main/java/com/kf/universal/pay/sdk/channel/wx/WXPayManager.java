/*
 * Holds the app id and result callback shared by WXPayServiceImpl, which writes them, and
 * WXPayEntryActivity, which reads them. The instance is obtained through SingletonCache, and both
 * fields stay null until set.
 */
package com.kf.universal.pay.sdk.channel.wx;

import com.kf.universal.base.singleton.SingletonCache;

public class WXPayManager {

    private WXPayCallback callback;
    private String appId;

    private WXPayManager() {
    }

    public static WXPayManager getInstance() {
        return SingletonCache.getInstance(WXPayManager.class);
    }

    public static void clear() {
        SingletonCache.removeInstance(WXPayManager.class);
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
