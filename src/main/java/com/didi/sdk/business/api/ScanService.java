package com.didi.sdk.business.api;

import android.app.Activity;

/** The QR code scan: opens the scan page. */
public final class ScanService {

    private static final ScanService INSTANCE = new ScanService();

    private ScanService() {
    }

    public static ScanService getInstance() {
        return INSTANCE;
    }

    public boolean startScan(Activity activity) {
        // False when no page of this build handles QR_SCAN, or when no context is found.
        return PageIntents.open(activity, "QR_SCAN");
    }
}
