package com.didi.tools.performance.launch;

import com.didi.tools.performance.scheme.StartUploader;
import com.didi.tools.performance.scheme.model.StartUploadModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the launch's times into LaunchRecord and hands them, with the caller's custom fields,
 * to the uploader, which sends them only when a scheme has switched uploading on.
 */
public class LaunchPerformance {

    public static void recordTime(String keyName, long time) {
        // A second time under the same key replaces the first; null keys or values throw.
        LaunchRecord.data.put(keyName, time);
    }

    public static void record(Map<String, Object> data) {
        // Keys already present are overwritten by the new values.
        LaunchRecord.data.putAll(data);
    }

    public static void upload(Map<String, Object> customs) {
        // Uploads a copy, so anything recorded after this call is not in this upload.
        StartUploader.getInstance().upload(new StartUploadModel(new HashMap<>(LaunchRecord.data), customs));
    }
}
