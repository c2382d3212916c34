/*
 * Builds a new in-process recording service on each call.
 */
package com.didi.sdk.audiorecorder.service.local;

import com.didi.sdk.audiorecorder.service.AudioService;

public class LocalAudioServiceFactory {

    public AudioService create() {
        return new LocalAudioService();
    }
}
