/*
 * Extends the recorder controls with a start call that takes an output path and context, and
 * declares the output modes.
 */
package com.didi.sdk.audiorecorder.service;

import com.didi.sdk.audiorecorder.AudioRecordContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AudioService extends RecorderController {

    /**
     * Begins one recording, writing to outputPath and using recordContext for that session.
     */
    void startRecording(String outputPath, AudioRecordContext recordContext);

    /**
     * With SOURCE retention the annotation is dropped at compile time, so the modes travel as
     * plain ints: 0 for a file, 1 for a stream.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {

        /**
         * 文件模式，将保存成一个完整的音频文件，调用{@link RecorderController#setFilePath(String)}
         * 指定文件存储路径
         */
        int MODE_FILE = 0;

        /** 流模式，将回调音频流，可通过{@link RecorderController#setSliceListener(com.didi.sdk.audiorecorder.helper.recorder.Recorder.SliceListener)} 注册回调 */
        int MODE_STREAM = 1;
    }

}
