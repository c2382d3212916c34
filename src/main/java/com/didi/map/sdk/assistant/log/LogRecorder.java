package com.didi.map.sdk.assistant.log;

/**
 * Where the voice assistant's events are logged; the host provides it through the service
 * registry.
 */
public interface LogRecorder {
    void logEvent(String tag, String content);
}
