/*
 * Defines the control surface shared by every recorder service: lifecycle calls, an output path,
 * listener setters for events, progress, state, slices, file slices, errors and volume, and the
 * state codes those listeners report.
 */
package com.didi.sdk.audiorecorder.service;

import com.didi.sdk.audiorecorder.helper.recorder.Listeners;
import com.didi.sdk.audiorecorder.helper.recorder.Recorder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RecorderController {
    /**
     * Shared subdirectory name with leading and trailing slashes, ready to join onto a base path.
     */
    String AUDIO_DIR = "/audio/";

    void prepare();

    void pauseRecording();

    void resumeRecording();

    void cancelRecording();

    boolean isRecording();

    void stopRecording();

    void release();

    void setFilePath(String outputPath);

    void setEventListener(Listeners.Listener listener);

    void setProgressListener(Recorder.ProgressListener listener);

    void setStateListener(Recorder.StateListener listener);

    void setSliceListener(Recorder.SliceListener listener);

    void setFileSliceListener(Recorder.FileSliceListener listener);

    void setErrorListener(Recorder.ErrorListener listener);

    void setVolumeListener(@SuppressWarnings("SameParameterValue") Recorder.VolumeListener listener);

    /**
     * Source-only annotation whose constants are plain int codes from 1 to 8, so every state value
     * is distinct.
     */
    @SuppressWarnings("WeakerAccess")
    @Retention(RetentionPolicy.SOURCE)
    @interface RecordState {

        /* 单次录音开始之前的状态（录音未开始） */
        int STATE_IDLE_ALT = 1;

        /* 单次录音被暂停的状态 */
        int STATE_PAUSED = 2;

        /* 开始录音 */
        int STATE_RECORDING = 3;

        /* 单次录音暂停后恢复录音的状态 */
        int STATE_RESUMED = 4;

        /* 单次录音被取消的状态 */
        int STATE_CANCELLED = 5;

        /* 错误状态 */
        int STATE_ERROR = 6;

        /* 资源释放之后的状态 */
        int STATE_RELEASED = 7;

        int STATE_PREPARED_ALT = 8;
    }
}
