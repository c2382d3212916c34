package com.didi.sdk.business.api;

/** Speaks a text through the registered {@link TtsService}; -1 when none is registered. */
public final class TtsHelper {

    private static final TtsHelper INSTANCE = new TtsHelper();

    private TtsHelper() {
    }

    public static TtsHelper getInstance() {
        return INSTANCE;
    }

    public int playTts(String text, int priority) {
        TtsService service = TtsService.getInstance();
        // With no service registered, nothing is spoken and -1 comes back. The priority is passed
        // on unchecked.
        return service == null ? -1 : service.play(text, priority);
    }
}
