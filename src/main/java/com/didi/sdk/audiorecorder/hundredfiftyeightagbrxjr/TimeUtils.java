/*
 * Current wall-clock time in milliseconds since the epoch, from System.currentTimeMillis.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

/**
 * 时间工具
 */
public abstract class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }
}
