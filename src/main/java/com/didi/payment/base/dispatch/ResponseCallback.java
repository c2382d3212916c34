/*
 * Receives the Packet produced for a dispatched request or subscription.
 */
package com.didi.payment.base.dispatch;

public interface ResponseCallback {
    void onResult(Packet packet);
}
