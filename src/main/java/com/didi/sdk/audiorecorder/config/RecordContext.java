/*
 * Marks the host's recording-environment check as a foundation service for discovery.
 */
package com.didi.sdk.audiorecorder.config;

import com.didichuxing.foundation.spi.annotation.FoundationServices;

/**
 * 录音环境上下文
 */
@FoundationServices
public interface RecordContext {
    boolean isRecording();
}
