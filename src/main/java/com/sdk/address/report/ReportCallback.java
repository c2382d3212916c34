/*
 * Two-method callback signalling success or failure, carrying no result data.
 */
package com.sdk.address.report;

public interface ReportCallback {
    void onSuccess();
    void onFailure();
}
