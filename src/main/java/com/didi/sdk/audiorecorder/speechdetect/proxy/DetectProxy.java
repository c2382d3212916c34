/*
 * Declares the speech-detection contract used during recording. start and stop bracket detection,
 * and PCM frames are fed with their valid byte count. Results go to the Uploader and the recorder
 * callback that were set.
 */
package com.didi.sdk.audiorecorder.speechdetect.proxy;

import com.didi.sdk.audiorecorder.helper.recorder.callback.RecorderCallback;
import com.didi.sdk.audiorecorder.sensitive.Uploader;

/**
 * 录音时的语音检测：接收 PCM 帧，检测结果交给上传者与回调
 */
public interface DetectProxy {
    void startDetect();

    void stopDetect();

    boolean isDetecting();

    void updateParams(String params);

    void handlePcmFrame(byte[] buffer, int length);

    void setResultListener(Uploader listener);

    void setRecorderCallback(RecorderCallback callback);
}
