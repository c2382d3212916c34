/*
 * Static traffic-statistics settings: the log switch, default sample count and default interval
 * are final, while the enable flag, intervals, retention and record caps are mutable defaults
 * other code may overwrite.
 */
package com.didichuxing.mas.sdk.quality.collect.trafficstat.config;

/**
 * 流量统计配置。
 */
public class TrafficStatConfig {

    /** 日志开关 */
    public static final boolean LOG_ENABLED = false;

    /** 流量统计开关 */
    public static boolean trafficEnabled = false;

    /** 缓存过期时间（默认 7 天） */
    public static long cacheExpireMs = 604800000L;

    /** 最小聚合样本数（默认 10） */
    public static final long DEFAULT_MIN_SAMPLES = 10L;

    /** 采集间隔（默认 60 秒） */
    public static long collectIntervalMs = 60000L;

    /** 最小采集间隔（默认 10 秒） */
    public static long minIntervalSec = 10L;

    /** 流量数据保留时间（默认 7 天） */
    public static long maxAgeMs = 604800000L;

    /** 最大采样条目数（默认 200） */
    public static int maxTrafficRecords = 200;

    /** 最大页面条目数（默认 200） */
    public static int maxPageEntries = 200;

    /**
     * Equals the starting collectIntervalMs of 60,000 ms; being final, it keeps that value if the
     * mutable field is changed.
     */
    public static final long DEFAULT_INTERVAL_MS = 60000L;
}
