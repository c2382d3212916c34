/*
 * Tracks each procedure code as one OmegaSDK event under EVENT_ID, with the caller's params plus
 * the code, through a single shared instance.
 */
package com.didi.greatwall.frame.report;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** Reports the progress codes of a verification flow as analytics events. */
public class ReportManager {

    public static final String EVENT_ID = "pub_greatwall_procedure_report";

    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(String code, Map<String, ?> params) {
        // The copy leaves the caller's map unchanged, and a procedure_code key already in params
        // is overwritten by code.
        Map<String, Object> attrs = new HashMap<>(params);
        attrs.put("procedure_code", code);
        OmegaSDK.trackEvent(EVENT_ID, attrs);
    }
}
