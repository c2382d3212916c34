/*
 * An eagerly created singleton that passes text to the current TtsService.
 */
package com.didi.sdk.business.api;

/** Speaks a text through the registered {@link TtsService}. */
public final class VoiceService {

    private static final VoiceService INSTANCE = new VoiceService();

    private VoiceService() {
    }

    public static VoiceService getInstance() {
        return INSTANCE;
    }

    public int speak(String text) {
        TtsService tts = TtsService.getInstance();
        // -1 means no TtsService was available; otherwise the caller gets play's own return value
        // unchanged.
        if (tts == null) {
            return -1;
        }
        return tts.play(text);
    }
}
