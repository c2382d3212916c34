/*
 * Bridges both of the assistant's logging interfaces to the navigation SDK's NavLog, and is
 * registered as the LogRecorder provider through the ServiceProvider annotation.
 */
package com.didi.nav.sdk.common.hundredfiftyeighteyorgv;

import com.didi.map.sdk.assistant.LogFacade.Recorder;
import com.didi.map.sdk.assistant.log.LogRecorder;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

/**
 * 日志记录
 */
@ServiceProvider(value = LogRecorder.class)
public class AssistantLogger implements LogRecorder, Recorder {
    @Override
    public void logEvent(String tag, String content) {
        NavLog.log(tag, content);
    }

    /** The assistant's log facade records through the same log. */
    @Override
    public void record(String level, String message) {
        // The level string is passed on as the tag, so both entry points end in the same
        // NavLog.log call.
        logEvent(level, message);
    }
}
