/*
 * Callback for start, pause and stop, which the web bridge wraps.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordStateListener {
    void onStarted();

    void onPaused();

    void onStopped();
}
