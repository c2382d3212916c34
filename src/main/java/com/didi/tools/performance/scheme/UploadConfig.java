package com.didi.tools.performance.scheme;

/**
 * The system property is read once, when this class loads. Setting it later has no effect.
 */
public class UploadConfig {

    // The setting performance.upload.url points the upload at another host.
    public static final String uploadUrl = System.getProperty("performance.upload.url",
            "http://upload.example/ct/launch_time/update_result");
    /**
     * Also used as the log tag for every scheme and upload message.
     */
    public static final String startTimeKey = "start_time";
}
