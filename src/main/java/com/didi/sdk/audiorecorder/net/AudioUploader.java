/*
 * Host-supplied uploader that sends the file at path with params and reports the outcome through
 * Callback.
 */
package com.didi.sdk.audiorecorder.net;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

/**
 * 录音文件上传器
 */
public interface AudioUploader {

    void upload(String path, Map<String, Object> params, Callback callback);

    interface Callback {
        void onSuccess(UploadResponse response);

        void onFailure();
    }
}
