package com.didi.tools.performance.launch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What this launch has recorded so far: times by key and launch facts such as the launch mode.
 */
public class LaunchRecord {
    /**
     * Concurrent map, so any thread may record; null keys and null values are rejected.
     */
    public static final Map<String, Object> data = new ConcurrentHashMap<>();
}
