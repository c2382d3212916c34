/*
 * Adapts the recorder's file-slice events onto a FileSliceCallback, which may be a remote
 * callback.
 */
package com.didi.sdk.audiorecorder.service.local;

import android.os.RemoteException;

import com.didi.sdk.audiorecorder.utils.AudioLogger;
import com.didi.sdk.audiorecorder.FileSliceCallback;
import com.didi.sdk.audiorecorder.helper.recorder.Recorder;

final class FileSliceListenerWrapper implements Recorder.FileSliceListener{

    /**
     * Must be set before the recorder fires events; both handlers dereference it directly and
     * would throw NullPointerException if it were still null.
     */
    private FileSliceCallback callback;
    public void setCallback(FileSliceCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onAudioFileCreated(String pcmPath) {
        // A RemoteException is caught and logged here, so a failed callback never escapes into the
        // recorder's event path.
        try {
            callback.onAudioFileCreated(pcmPath);
        } catch (RemoteException e) {
            AudioLogger.logException("FileSliceListenerWrapper -> callback onAudioFileCreated fail. ", e);
        }
    }

    @Override
    public void onAudioFileSliced(String pcmFilePath) {
        try {
            callback.onAudioFileSliced(pcmFilePath);
        } catch (RemoteException e) {
            AudioLogger.logException("Failed to callback onAudioFileSliced listener", e);
        }
    }

}
