package com.didichuxing.tracklib;

/**
 * 接入轨迹 SDK 的应用
 */
public enum AppSource {
    /**
     * One constant per host app; getAppSource returns one of these.
     */
    DIDI_DRIVER,
    DIDI_HITCHHIKING,
    DIDI_DESIGNATED_DRIVER
}
