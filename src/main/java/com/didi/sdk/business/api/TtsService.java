package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Text-to-speech playback; the implementation is the one registered in the service registry.
 * Priorities: 0 manual, 1 push message, 2 navigation, 3 order, 4 high-priority push, -1 invalid.
 */
public interface TtsService {

    /** Told how one play ends; {@code what} is the id that play returned. */
    interface PlayCallback {
        void onStart(int what);

        void onInterrupted(int what);

        void onFailed(int what);

        void onCompleted(int what);
    }

    /** Told every state change of the engine. */
    interface TtsStateListener {
        void onData(int what, byte[] data, int length);

        void onStart(int what);

        void onPause(int what);

        void onFinish(int what);

        void onStop(int what);

        void onError(int what);
    }

    int play(Object data);

    int play(Object data, int priority);

    int play(Object data, PlayCallback callback);

    int play(Object data, int priority, PlayCallback callback);

    int playWithOptions(Object data, int priority, PlayCallback callback, String expectedPath, String expectedServer);

    int prepare(Object data, int priority, PlayCallback callback, String expectedPath, String expectedServer);

    int prepareWithOptions(Object data, int priority, PlayCallback callback, String expectedPath, String expectedServer);

    void release();

    void stop();

    void setMode(int mode);

    void addListener(TtsStateListener listener);

    void removeListener(TtsStateListener listener);

    int toErrorCode(int errorCode);

    /** The registered implementation (created once), or null when none is registered. */
    static TtsService getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The nested holder makes the lookup lazy. It runs once, on the first getInstance, through
     * class initialisation.
     */
    final class Holder {
        /**
         * A null result stays null for the life of the process. A service registered after the
         * first call is never seen.
         */
        static final TtsService INSTANCE = ServiceLoader.load(TtsService.class).get();
    }
}
