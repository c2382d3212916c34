/*
 * Callback a provider uses to report recording progress.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordDurationListener {
    /** 本次录音已录时长 */
    void onDurationChanged(long durationInMillis);
}
