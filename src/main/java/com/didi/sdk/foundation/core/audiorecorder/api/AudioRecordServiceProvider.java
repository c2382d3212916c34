/*
 * Public contract of the trip recorder, obtained through AudioRecorder.getInstance. Callers init
 * it with a recording config and a service config. They then start, pause or stop recording, slice
 * the current file or resume pending uploads. Duration, error, state and upload events come
 * through matching register and unregister pairs, and mic permission can be checked or requested
 * per RecordScene.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.fragment.app.FragmentActivity;

/**
 * 录音服务：行程中录音的初始化、开始/暂停/停止、切片、监听与麦克风权限
 */
public interface AudioRecordServiceProvider {

    void init(AudioRecordConfig recordConfig, AudioRecordServiceConfig serviceConfig);

    boolean isInitialized();

    boolean isRecording();

    /**
     * The web container calls this no-argument start and stopRecord to give the microphone to a
     * page and take it back.
     */
    void startRecord();

    void startRecord(long durationInMillis);

    void pauseRecord();

    void stopRecord();

    void resumeUploadTasks();

    void sliceAudioFile();

    void registerRecordDurationListener(AudioRecordDurationListener listener);

    void unregisterRecordDurationListener(AudioRecordDurationListener listener);

    void registerRecordErrorListener(AudioRecordErrorListener listener);

    void unregisterRecordErrorListener(AudioRecordErrorListener listener);

    void registerRecordStateListener(AudioRecordStateListener listener);

    void unregisterRecordStateListener(AudioRecordStateListener listener);

    void registerRecordUploadListener(AudioRecordUploadListener listener);

    void unregisterRecordUploadListener(AudioRecordUploadListener listener);

    boolean isMicPermissionGranted();

    void requestMicPermission(FragmentActivity curPage, MicPermissionCheckCallback callback);

    void requestMicPermission(@RecordScene int scene, FragmentActivity curPage, MicPermissionCheckCallback callback);

    void checkMicPermission(@RecordScene int scene, FragmentActivity curPage, MicPermissionCheckCallback callback);
}
