/*
 * Static entry point that passes time records, data maps and custom upload fields unchanged to
 * LaunchPerformance.
 */
package com.didi.tools.performance;

import com.didi.tools.performance.launch.LaunchPerformance;

import java.util.Map;

public class PerformanceRecorder {

    public static void recordTime(String keyName, long time) {
        LaunchPerformance.recordTime(keyName, time);
    }

    public static void record(Map<String, Object> data) {
        LaunchPerformance.record(data);
    }

    public static void upload(Map<String, Object> customs) {
        LaunchPerformance.upload(customs);
    }

}
