/*
 * Holder for the recorder's single-method callback interfaces, each of which is set on a recorder
 * separately; Listeners.Listener combines four of them.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

/**
 * 录音机回调
 */
public interface Recorder {

    interface ProgressListener {
        /** 当前文件已录时长 */
        void onProgress(long durationInMillis);
    }

    interface StateListener {
        /** {@link com.didi.sdk.audiorecorder.service.RecorderController.RecordState} */
        void onStateChanged(int state);
    }

    interface SliceListener {
        /** 流模式下的一段 PCM 数据 */
        void onAudioSlice(byte[] data, int length);
    }

    interface FileSliceListener {
        /**
         * Called when a new output file is opened. onAudioFileSliced follows when that file is
         * closed and ready to upload.
         */
        void onAudioFileCreated(String pcmPath);

        void onAudioFileSliced(String pcmFilePath);
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    interface VolumeListener {
        void onVolume(int volume);
    }
}
