package com.didi.sdk.business.api;

import com.didi.sdk.foundation.tts.TtsManager;

/** Speaks a text through the app's speech queue. */
public final class VoiceService {

    private static final VoiceService INSTANCE = new VoiceService();

    private VoiceService() {
    }

    public static VoiceService getInstance() {
        return INSTANCE;
    }

    public int speak(String text) {
        return TtsManager.play(text);
    }
}
