/*
 * Binder callback that lets a recording process report each new file and each finished slice.
 */
package com.didi.sdk.audiorecorder;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 录音进程向调用方回报文件切片的跨进程回调
 */
public interface FileSliceCallback extends IInterface {

    void onAudioFileCreated(String pcmPath) throws RemoteException;

    void onAudioFileSliced(String pcmFilePath) throws RemoteException;
}
