// Stand-in for the customer-service SDK's voice messages (recording and upload to its server): no
// voice is recorded or sent here; a started message ends locally when stopped, and sending one
// reports that no customer-service server is reachable.
package com.didi.kefu;

import android.app.Activity;

import org.json.JSONObject;

public class VoiceHandler {

    private final VoiceCallback callback;
    private JSONObject current;

    public VoiceHandler(VoiceCallback callback, Activity activity) {
        this.callback = callback;
    }

    public boolean isRecording() {
        return current != null;
    }

    public void startVoice(JSONObject param) {
        current = param == null ? new JSONObject() : param;
    }

    public void stopVoice() {
        if (current != null) {
            JSONObject done = current;
            current = null;
            callback.onVoiceLocalFinish(done);
        }
    }

    public void sendMessage(JSONObject param) {
        callback.onError("no customer-service server");
    }

    public void onPause() {
        stopVoice();
    }

    public void onStop() {
        stopVoice();
    }

    public void onDestroy() {
        current = null;
    }
}
