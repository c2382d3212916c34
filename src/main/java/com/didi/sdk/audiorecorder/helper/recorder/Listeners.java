/*
 * Groups callback types. Listener bundles the progress, state, file-slice and error callbacks, so
 * one object can serve all four. UploadListener reports the upload result for each file path.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

/**
 * 组合回调
 */
public final class Listeners {

    private Listeners() {
    }

    /** 进度、状态、文件切片与错误一并接收 */
    public interface Listener extends Recorder.ProgressListener, Recorder.StateListener,
            Recorder.FileSliceListener, Recorder.ErrorListener {
    }

    /** 录音文件上传结果 */
    public interface UploadListener {
        void onUploadSucceeded(String path);

        void onUploadFailed(String path);
    }
}
