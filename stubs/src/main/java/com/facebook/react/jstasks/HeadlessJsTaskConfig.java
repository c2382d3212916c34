// Stand-in for React Native's headless task description (see HeadlessJsTaskContext).
package com.facebook.react.jstasks;

import com.facebook.react.bridge.WritableMap;

/**
 * Only getTaskKey here; React Native's also exposes data, timeout, foreground flag.
 */
public class HeadlessJsTaskConfig {
    private final String taskKey;
    private final WritableMap data;
    private final long timeout;
    private final boolean allowedInForeground;

    public HeadlessJsTaskConfig(String taskKey, WritableMap data, long timeout, boolean allowedInForeground) {
        this.taskKey = taskKey;
        this.data = data;
        this.timeout = timeout;
        this.allowedInForeground = allowedInForeground;
    }

    public String getTaskKey() {
        return taskKey;
    }
}
