/*
 * SDK-internal logging of plain messages, space-joined parts, and exceptions with a message.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

/**
 * SDK 内部日志
 */
public interface Logger {

    void logAll(String... logInfo);

    void log(String logInfo);

    void logException(String message, Throwable e);
}
