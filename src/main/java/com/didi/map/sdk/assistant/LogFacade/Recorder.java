/*
 * Declares the single logging callback that Tracker forwards each level and message to.
 */
package com.didi.map.sdk.assistant.LogFacade;

/**
 * 日志接口，实现由服务加载器提供
 */
@com.didichuxing.foundation.service.annotation.ServiceInterface
public interface Recorder {
    void record(String level, String message);
}
