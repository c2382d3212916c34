/*
 * Asks the Apollo toggle tracklib_log_enable on every call and returns whether it allows.
 */
package com.didichuxing.tracklib.util;

import com.didichuxing.apollo.sdk.ApolloSdk;

/**
 * 轨迹 SDK 日志开关（远程开关）
 */
public final class TrackerSwitch {

    private TrackerSwitch() {
    }

    public static boolean isEnabled() {
        return ApolloSdk.getToggle("tracklib_log_enable", true).allow();
    }
}
