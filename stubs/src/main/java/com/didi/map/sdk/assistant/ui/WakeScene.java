/*
 * Stand-in for the voice UI SDK's wake scene (com.didi.map.sdk.assistant.ui): the scene a wake word
 * opens, by its id.
 */
package com.didi.map.sdk.assistant.ui;

public class WakeScene {
    public final String id;

    public WakeScene(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "WakeScene(" + id + ")";
    }
}
