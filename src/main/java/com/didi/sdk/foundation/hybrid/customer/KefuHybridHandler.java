/*
 * Backs each HybridHandler operation with a VoiceHandler. Every call is forwarded one to one. The
 * VoiceHandler's results are relayed to the Callback2 given at construction.
 */
package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import com.didi.kefu.VoiceCallback;
import com.didi.kefu.VoiceHandler;

import org.json.JSONObject;

public class KefuHybridHandler extends HybridHandler {
    private final VoiceHandler kefuHandler;

    /**
     * The constructor is package-private, so only code in this package, such as
     * AudioPendingHandler, can create or subclass it.
     */
    KefuHybridHandler(final Callback2 callback, final Activity activity) {
        super(callback, activity);
        // The adapter passes each result and error to the callback without changing it.
        kefuHandler = new VoiceHandler(new VoiceCallback() {
            @Override
            public void onVoiceUploadFinish(JSONObject result) {
                callback.onVoiceUploadFinish(result);
            }

            @Override
            public void onVoiceLocalFinish(JSONObject result) {
                callback.onVoiceLocalFinish(result);
            }

            @Override
            public void onError(String err) {
                callback.onError(err);
            }
        }, activity);
    }

    @Override
    public void startVoice(JSONObject param) {
        kefuHandler.startVoice(param);
    }

    @Override
    public void onStop() {
        kefuHandler.onStop();
    }

    @Override
    public void stopVoice() {
        kefuHandler.stopVoice();
    }

    @Override
    public void sendMessage(JSONObject param) {
        kefuHandler.sendMessage(param);
    }

    @Override
    public void onPause() {
        kefuHandler.onPause();
    }

    @Override
    public void onDestroy() {
        kefuHandler.onDestroy();
    }

}
