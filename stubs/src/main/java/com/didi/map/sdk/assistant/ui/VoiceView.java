/*
 * Stand-in for the voice UI SDK's panel view (com.didi.map.sdk.assistant.ui): no panel is drawn; it
 * keeps the time (ms) the panel stays up that it was given.
 */
package com.didi.map.sdk.assistant.ui;

public class VoiceView {
    private long retainTime;

    public long getRetainTime() {
        return retainTime;
    }

    public void setRetainTime(long retainTime) {
        this.retainTime = retainTime;
    }
}
