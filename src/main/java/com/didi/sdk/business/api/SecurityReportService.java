/*
 * Contract for security risk reporting. init takes SecurityInitParams, and there are string-based
 * reports for order actions and charge start and stop, a call that returns a secured form of a
 * value, and a BehaviorReporter for user id and touch events.
 */
package com.didi.sdk.business.api;

import android.view.MotionEvent;

/** Security risk reporting: order and charge events, the driver's behaviour, secured values. */
public interface SecurityReportService {

    interface BehaviorReporter {
        void flush();

        void reportUser(String userId);

        void reportTouch(MotionEvent event);
    }

    void init(SecurityInitParams params);

    void reportGrabOrderJoin(String order);

    void reportGrabOrder(String order);

    void reportRefuseOrder(String order);

    void reportSpeedOrder(String order);

    void reportStartCharge(String data);

    void reportStopCharge(String data);

    String getSecuredValue(String data);

    BehaviorReporter getBehaviorReporter();
}
