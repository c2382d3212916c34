/*
 * Contract for the WX channel: register an app id, check app support, send pay, auth, webview or
 * mini-program requests, and manage the result callback.
 */
package com.kf.universal.pay.sdk.channel.wx;

import java.util.HashMap;

public interface WXPayService {

    void registerApp2(String appId);

    void unregisterApp();

    boolean isPaySupported();

    boolean isHkPaySupported();

    boolean isAuthSupported();

    boolean isWxAppInstalled();

    void pay(HashMap<String, Object> config);

    void payHk(HashMap<String, Object> config);

    void setCallback(WXPayCallback callback);

    void clearCallback();

    void launchMiniProgram(String userId, int miniProgramType, String path);

    void openWebview(String url);

    void sendAuth();
}
