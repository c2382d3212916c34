package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.config.settings.Settings2;

/**
 * The voice assistant's configuration as last loaded; off until a configuration enables it.
 */
public class AssistantConfigProvider {

    private static final AssistantConfigProvider INSTANCE = new AssistantConfigProvider();

    /**
     * volatile so settings set on one thread are seen by isAssistantEnabled on another.
     */
    private volatile Settings2 settings;

    public static AssistantConfigProvider getInstance() {
        return INSTANCE;
    }

    public void setSettings(Settings2 settings) {
        this.settings = settings;
    }

    public boolean isAssistantEnabled() {
        // Read once so the null check and the enabled read see the same object. setSettings(null)
        // turns the assistant off.
        Settings2 current = settings;
        return current != null && current.enabled;
    }
}
