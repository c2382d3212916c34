/*
 * Integer result codes for serving operations, plus a version code equal to
 * OrderConstants.VERSION_CODE.
 */
package com.didi.sdk.business.api.serving.order;

public interface ServingCode {
    int CODE_SUCCESS = 1;
    int CODE_FAILURE = 2;
    int CODE_TIMEOUT = 4;
    int CODE_UNKNOWN = 1025;


    int CODE_CANCELLED = -2;
    int CODE_VERSION = 2011;

}
