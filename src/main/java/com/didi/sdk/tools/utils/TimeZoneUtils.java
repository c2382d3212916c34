package com.didi.sdk.tools.utils;

import java.util.TimeZone;

/**
 * 时区工具
 */
public final class TimeZoneUtils {

    private TimeZoneUtils() {
    }

    /** 本地时区此刻相对 UTC 的偏移，单位分钟（含夏令时） */
    public static String getOffsetMinutes() {
        // Milliseconds to minutes by integer division: UTC+5:30 gives "330" and UTC-3:30 gives
        // "-210".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }
}
