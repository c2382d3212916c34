/*
 * Forwards the location report's log lines to ApiLogger at info level, under the caller's tag.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.ApiLogger;

/** The location report's log. */
public final class ReportLogger {

    private ReportLogger() {
    }

    public static void log(String tag, String msg) {
        ApiLogger.getInstance().info(tag, msg);
    }
}
