/*
 * Defines the contract the hybrid page uses to drive voice input: lifecycle hooks, starting and
 * stopping a voice recording, and sending a message. Callback2 carries the results back.
 */
package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import org.json.JSONObject;

public abstract class HybridHandler {
    protected final Callback2 callback;

    protected HybridHandler(Callback2 callback, Activity activity) {
        this.callback = callback;
    }

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onStop();

    public abstract void startVoice(JSONObject param);

    public abstract void stopVoice();

    public abstract void sendMessage(JSONObject param);

    /**
     * Receives results from a voice operation: the uploaded result, the local result, or an error
     * message.
     */
    public interface Callback2 {
        void onVoiceUploadFinish(JSONObject data);

        void onVoiceLocalFinish(JSONObject data);

        void onError(String err);
    }
}
