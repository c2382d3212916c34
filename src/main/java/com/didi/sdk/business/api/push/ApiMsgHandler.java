package com.didi.sdk.business.api.push;

/** Handles the raw messages of one push type: their payload bytes. */
public interface ApiMsgHandler {
    /**
     * The push type whose payloads this handler takes.
     */
    int getTargetMsgType();

    void handle(byte[] payload);
}
