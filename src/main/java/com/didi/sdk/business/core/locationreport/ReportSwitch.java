package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.ApolloConfigManager;

/** The location report's remote switches. */
public final class ReportSwitch {

    /** On: the location stream no longer checks the listening state (off when unset). */
    static final String COLLECT_STATUS_FILTER_OFF = "hhdriver_location_collect_status_filter_off";

    private ReportSwitch() {
    }

    /**
     * True only when the remote switch is on. While the switch is unset this is false, so the
     * listening-state check stays in place.
     */
    public static boolean isApolloOn() {
        return ApolloConfigManager.getInstance().getSwitch(COLLECT_STATUS_FILTER_OFF, false);
    }
}
