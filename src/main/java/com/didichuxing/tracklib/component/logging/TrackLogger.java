/*
 * Logging sink used by TrackLogHub: five leveled message methods plus a three-part event record.
 */
package com.didichuxing.tracklib.component.logging;

public interface TrackLogger {

    void logInfo(String msg);

    void logVerbose(String msg);

    void logReport(String msg);

    void logDebug(String msg);

    void logError(String msg);

    void logEvent(String eventId, String point, String detail);
}
