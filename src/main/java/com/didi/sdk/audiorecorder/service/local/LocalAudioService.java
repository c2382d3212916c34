/*
 * Runs recording in the current process by forwarding each AudioService call to one LocalRecorder
 * owned by the instance. The recorder holds all state and listeners, so call order and edge cases
 * follow its rules. Volume listeners are the only exception and are not passed on.
 */
package com.didi.sdk.audiorecorder.service.local;

import com.didi.sdk.audiorecorder.AudioRecordContext;
import com.didi.sdk.audiorecorder.helper.recorder.Listeners;
import com.didi.sdk.audiorecorder.helper.recorder.Recorder;
import com.didi.sdk.audiorecorder.service.AudioService;

/**
 * Package-private, so code outside this package gets instances only through
 * LocalAudioServiceFactory.
 */
class LocalAudioService implements AudioService {
    /**
     * Created along with the service and never replaced, so every call on one service instance
     * acts on the same recorder.
     */
    private LocalRecorder delegate = new LocalRecorder();
    @Override
    public void startRecording(String outputPath, AudioRecordContext recordContext) {
        delegate.startRecording(outputPath, recordContext);
    }

    @Override
    public void prepare() {
        delegate.prepare();
    }

    @Override
    public void pauseRecording() {
        delegate.pauseRecording();
    }

    @Override
    public void resumeRecording() {
        delegate.resumeRecording();
    }

    @Override
    public void cancelRecording() {
        delegate.cancelRecording();
    }

    @Override
    public boolean isRecording() {
        return delegate.isRecording();
    }

    @Override
    public void stopRecording() {
        delegate.stopRecording();
    }

    @Override
    public void setFilePath(String outputPath) {
        delegate.setFilePath(outputPath);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void setEventListener(Listeners.Listener listener) {
        delegate.setEventListener(listener);
    }

    @Override
    public void setProgressListener(Recorder.ProgressListener listener) {
        delegate.setProgressListener(listener);
    }

    @Override
    public void setStateListener(Recorder.StateListener listener) {
        delegate.setStateListener(listener);
    }

    @Override
    public void setSliceListener(Recorder.SliceListener listener) {
        delegate.setSliceListener(listener);
    }

    @Override
    public void setFileSliceListener(Recorder.FileSliceListener listener) {
        delegate.setFileSliceListener(listener);
    }

    @Override
    public void setErrorListener(Recorder.ErrorListener listener) {
        delegate.setErrorListener(listener);
    }

    /**
     * The listener is dropped here, so volume updates never reach the caller through this service.
     */
    @Override
    public void setVolumeListener(Recorder.VolumeListener listener) {
        // 暂不支持音量回调
    }
}
