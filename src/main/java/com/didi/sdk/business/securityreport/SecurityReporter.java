/*
 * Exposes the security report helper as a SecurityReportService. Each interface method forwards
 * its argument unchanged to the matching static helper method, so this class keeps no state of its
 * own beyond one behavior reporter. init must run before the reports, since only it starts the
 * wrapper through the helper. The nested Reporter groups the flush, user and touch calls behind
 * the BehaviorReporter interface.
 */
package com.didi.sdk.business.securityreport;

import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityReportService;
import com.didichuxing.foundation.service.annotation.FoundationServices;

/**
 * The annotation names SecurityReportService as the interface this class provides.
 */
@FoundationServices(SecurityReportService.class)
public class SecurityReporter implements SecurityReportService {
    /**
     * Created once per instance; getBehaviorReporter hands out this same object on every call.
     */
    private final SecurityReportService.BehaviorReporter reporter = new Reporter();

    @Override
    public void init(SecurityInitParams ctx) {
        // The params object must be non-null, since its application and release flag are read
        // before the helper is called.
        SecurityReportHelper.init(ctx.getApplication(), ctx.isRelease());
    }

    @Override
    public void reportGrabOrderJoin(String order) {
        SecurityReportHelper.reportGrabOrderJoin(order);
    }

    @Override
    public void reportGrabOrder(String order) {
        SecurityReportHelper.reportGrabOrder(order);
    }

    @Override
    public void reportRefuseOrder(String order) {
        SecurityReportHelper.reportRefuseOrder(order);
    }

    @Override
    public void reportSpeedOrder(String order) {
        SecurityReportHelper.reportSpeedOrder(order);
    }

    @Override
    public void reportStartCharge(String data) {
        SecurityReportHelper.reportStartCharge(data);
    }

    @Override
    public void reportStopCharge(String data) {
        SecurityReportHelper.reportStopCharge(data);
    }

    @Override
    public String getSecuredValue(String data) {
        return SecurityReportHelper.getSecuredValue(data);
    }

    @Override
    public SecurityReportService.BehaviorReporter getBehaviorReporter() {
        return reporter;
    }

    /**
     * Holds no fields, so any instance behaves the same; all calls go to the static helper.
     */
    static class Reporter implements SecurityReportService.BehaviorReporter {

        @Override
        public void flush() {
            SecurityReportHelper.flush();
        }

        @Override
        public void reportUser(String userId) {
            SecurityReportHelper.reportUser(userId);
        }

        @Override
        public void reportTouch(MotionEvent event) {
            SecurityReportHelper.reportTouch(event);
        }
    }
}
