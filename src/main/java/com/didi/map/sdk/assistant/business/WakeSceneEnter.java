package com.didi.map.sdk.assistant.business;

/**
 * How a wake scene is entered: {@link Enter.EnterInfo} tells a scene presenter where the user came
 * from.
 */
public class WakeSceneEnter {
    public interface Enter {
        /** Where a scene was entered from: the page and the word that woke it. */
        class EnterInfo {
            public String source;
            public String wakeWord;
        }
    }
}
