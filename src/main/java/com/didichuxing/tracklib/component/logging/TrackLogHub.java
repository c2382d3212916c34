/*
 * Static entry point for tracker logging: init picks a TrackLogger from the tracker context, and
 * each log method forwards to it only while TrackerSwitch reports enabled and a delegate is set.
 * Before init, after init with a null context, or for the one app source that init skips, every
 * call is silently dropped.
 */
package com.didichuxing.tracklib.component.logging;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.util.TrackerSwitch;

public class TrackLogHub {

    /**
     * Category names kept as mutable public strings; nothing in this class reads them.
     */
    public static String typeInterface = "interface";

    public static String typeHeartBeat = "heartBeat";

    public static String typeJolt = "jolt";

    public static String typeOther = "other";

    public static String typeDistraction = "distraction";

    public static String typeRisk = "risk";

    public static String typeApollo = "Apollo";

    public static String typeNetwork = "network";

    /**
     * Public and writable, so other code can install its own logger.
     */
    public static TrackLogger delegate;

    public static void init(final ITrackerContext context) {
        if (null == context) {
            return;
        }
        // Only fills the delegate while it is still null, so a logger set earlier is never
        // replaced and repeated init calls do nothing.
        if (null == delegate) {
            if (context.getAppSource() != AppSource.DIDI_DESIGNATED_DRIVER) {
                delegate = new DidiTrackLogger();
            }
        }
    }

    public static void logInfo(final String msg) {
        if (TrackerSwitch.isEnabled() && null != delegate) {
            delegate.logInfo(msg);
        }
    }

    public static void logVerbose(final String msg) {
        if (TrackerSwitch.isEnabled() && null != delegate) {
            delegate.logVerbose(msg);
        }
    }

    public static void logReport(final String msg) {
        if (TrackerSwitch.isEnabled() && null != delegate) {
            delegate.logReport(msg);
        }
    }

    public static void logDebug(final String msg) {
        if (TrackerSwitch.isEnabled() && null != delegate) {
            delegate.logDebug(msg);
        }
    }

    public static void logError(final String msg) {
        if (TrackerSwitch.isEnabled() && null != delegate) {
            delegate.logError(msg);
        }
    }

    public static void logEvent(final String eventId, final String point, final String detail) {
        if (TrackerSwitch.isEnabled() && null != delegate) {
            delegate.logEvent(eventId, point, detail);
        }
    }
}
