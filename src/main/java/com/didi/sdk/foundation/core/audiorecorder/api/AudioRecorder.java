/*
 * Process-wide accessor for the recorder provider, which is loaded lazily through the SPI
 * ServiceLoader.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * 录音服务入口：取 META-INF/services 中登记的 {@link AudioRecordServiceProvider} 实现，进程内唯一
 */
public final class AudioRecorder {

    private static volatile AudioRecordServiceProvider sInstance;

    private AudioRecorder() {
    }

    public static AudioRecordServiceProvider getInstance() {
        // Double-checked locking on the volatile field loads the provider once; if loading yields
        // null, the next call tries again.
        if (sInstance == null) {
            synchronized (AudioRecorder.class) {
                if (sInstance == null) {
                    sInstance = ServiceLoader.load(AudioRecordServiceProvider.class).get();
                }
            }
        }
        return sInstance;
    }
}
