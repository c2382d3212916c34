/*
 * Implements TrackLogger by forwarding each call to one shared logger from LoggerFactory; levels
 * map one to one, and events go out on the report level.
 */
package com.didichuxing.tracklib.component.logging;

import com.didi.sdk.logging.DiLogger;
import com.didi.sdk.logging.LoggerFactory;

public class DidiTrackLogger implements TrackLogger {

    private static DiLogger logger = LoggerFactory.getLogger("track", "track");

    @Override
    public void logInfo(String msg) {
        logger.info(msg);
    }

    @Override
    public void logVerbose(String msg) {
        logger.verbose(msg);
    }

    @Override
    public void logReport(String msg) {
        logger.report(msg);
    }

    @Override
    public void logDebug(String msg) {
        logger.debug(msg);
    }

    @Override
    public void logError(String msg) {
        logger.error(msg);
    }

    @Override
    public void logEvent(final String eventId, final String point, final String detail) {
        // An event is flattened into "eventId&&point&&detail", so ("e1", "start", "ok") is
        // reported as "e1&&start&&ok".
        final StringBuilder builder = new StringBuilder();
        builder.append(eventId).append("&&").append(point).append("&&").append(detail);
        logger.report(builder.toString());
    }
}
