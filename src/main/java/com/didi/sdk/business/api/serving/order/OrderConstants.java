/*
 * Integer order-status codes and a version number, shared as interface constants; the status
 * values are not contiguous.
 */
package com.didi.sdk.business.api.serving.order;

public interface OrderConstants {
    int STATUS_ARRIVED = 4;
    int STATUS_CANCELED = 11;
    int STATUS_FINISHED = 7;
    int STATUS_PAYING = 12;
    int STATUS_PENDING = 1;
    int STATUS_RATING = 8;
    int STATUS_SERVING = 5;
    int STATUS_WAITING = 2;

    int VERSION_CODE = 2011;
}
