/*
 * Receives engine playback events, each tagged with an int identifying the utterance.
 */
package com.didi.sdk.foundation.tts;

public interface TtsListener {

    void onData(int what, byte[] data, int length);

    void onStart(int what);

    void onPause(int what);

    void onFinish(int what);

    void onStop(int what);

    void onError(int what);

}
