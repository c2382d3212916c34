// Stand-in for the speech-detect engine (native): it initialises, reports itself ready (event
// 20000) when a detection starts, takes the audio and the params given, and detects no words.
package com.weltetor.speechdetect;

import android.content.Context;

import org.json.JSONObject;

public class SpeechDetectClient {
    public static final int EVENT_READY = 20000;

    private JSONObject params;

    public static SpeechDetectClient newInstance(Context context) {
        return new SpeechDetectClient();
    }

    public int init(SpeechDetectStatusChangeListener listener, Object config) {
        return 0;
    }

    public void startDetect(Object config, SpeechDetectStatusChangeListener listener) {
        listener.onEventStatusChange(EVENT_READY, null);
    }

    public void stopDetect() {
    }

    public void sendData(byte[] data, int length, int flag) {
    }

    public void updateParams(JSONObject params) {
        this.params = params;
    }

    /** The params last given. */
    public JSONObject getParams() {
        return params;
    }
}
