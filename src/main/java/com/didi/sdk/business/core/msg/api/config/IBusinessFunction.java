package com.didi.sdk.business.core.msg.api.config;

import org.json.JSONObject;

/**
 * What the message centre asks of the host app: its online state and flags, and the toasts and
 * audio that messages carry.
 */
public interface IBusinessFunction {

    boolean isOnline();

    boolean isFlagEnabled();

    void onOnlineStateChanged(JSONObject jsonObject);

    /**
     * type is a boxed Integer, here and in playAudio, so it can be null.
     */
    void showToast(String msg, Integer type, String title, String icon);

    void playAudio(String url, String text, Integer type, String msgId);
}
