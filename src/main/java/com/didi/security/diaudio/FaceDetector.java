package com.didi.security.diaudio;

/**
 * The face check of the audio-security module: what its detection flow reports to (listener),
 * closes (page), and whether the user may quit; startTime is when detection last started.
 */
public class FaceDetector {

    public interface DetectListener {
        void onDetectStart();

        void onEvent(String event);
    }

    public interface PageHelper {
        void close();
    }

    /**
     * Package-private: only code in this package reads these fields.
     */
    final DetectListener detectListener;
    final PageHelper pageHelper;
    final boolean enableQuit;
    /**
     * Not set here; it stays 0 until detection first starts.
     */
    long startTime;

    public FaceDetector(DetectListener detectListener, PageHelper pageHelper, boolean enableQuit) {
        this.detectListener = detectListener;
        this.pageHelper = pageHelper;
        this.enableQuit = enableQuit;
    }
}
