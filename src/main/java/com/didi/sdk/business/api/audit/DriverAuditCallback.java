package com.didi.sdk.business.api.audit;

/** Told, when the push link starts, whether the driver is audited. */
public interface DriverAuditCallback {
    /**
     * Runs on the thread that called dispatch. isAudited is the state at that moment.
     */
    void onStartPush(boolean isAudited);
}
