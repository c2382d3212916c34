/*
 * Builds the recording service by handing off to LocalAudioServiceFactory, so the service runs
 * inside the calling process; each call uses a fresh factory.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import com.didi.sdk.audiorecorder.service.AudioService;
import com.didi.sdk.audiorecorder.service.local.LocalAudioServiceFactory;

/**
 * 录音进程的服务入口。JVM 宿主只有一个进程，录音服务就在本进程内运行。
 */
public class MultiprocessAudioServiceFactory {

    public AudioService create() {
        return new LocalAudioServiceFactory().create();
    }
}
