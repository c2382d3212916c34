/*
 * Stand-in for the voice UI SDK's message (com.didi.map.sdk.assistant.ui): a text heard or spoken.
 */
package com.didi.map.sdk.assistant.ui;

public class VoiceMessage {
    public final String text;

    public VoiceMessage(String text) {
        this.text = text;
    }
}
