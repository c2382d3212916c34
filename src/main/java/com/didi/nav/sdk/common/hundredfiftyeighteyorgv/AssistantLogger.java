package com.didi.nav.sdk.common.hundredfiftyeighteyorgv;

import com.didi.map.sdk.assistant.log.LogRecorder;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

/**
 * 日志记录
 */
@ServiceProvider(value = LogRecorder.class)
public class AssistantLogger implements LogRecorder {
    @Override
    public void logEvent(String tag, String content) {
        // Tag and content are passed to NavLog unchanged.
        NavLog.log(tag, content);
    }
}
