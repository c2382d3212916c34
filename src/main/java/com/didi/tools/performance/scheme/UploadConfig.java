package com.didi.tools.performance.scheme;

public class UploadConfig {

    public static final String uploadUrl = "http://upload.example/ct/launch_time/update_result";
    public static final String startTimeKey = "start_time";
}
