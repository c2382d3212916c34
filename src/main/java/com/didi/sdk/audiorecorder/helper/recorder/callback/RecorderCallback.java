/*
 * Callback for speech detection: recognized text and keyword-spotting results, both delivered as
 * strings.
 */
package com.didi.sdk.audiorecorder.helper.recorder.callback;

/**
 * 语音检测的结果：检测到的词与关键词唤醒结果
 */
public interface RecorderCallback {
    void onResult(String result);

    void onKwsResult(String result);
}
