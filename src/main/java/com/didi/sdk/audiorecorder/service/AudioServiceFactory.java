/*
 * Hands callers a recording service built by the multiprocess factory, so recording runs in
 * another process.
 */
package com.didi.sdk.audiorecorder.service;

import com.didi.sdk.audiorecorder.service.multiprocess.client.MultiprocessAudioServiceFactory;

/**
 * 将录音服务封装到单独的进程
 */
public final class AudioServiceFactory {
    public static AudioService create() {
        // A new factory is built on each call and its result is returned as is.
        return new MultiprocessAudioServiceFactory().create();
    }
}
