package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationApi;

/** A locate failure, by the location SDK's error code. */
final class LocateError implements LocationApi.LocateStatus {

    /**
     * The location SDK's code, kept as given; it is not checked or mapped.
     */
    private final int errorCode;

    LocateError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
