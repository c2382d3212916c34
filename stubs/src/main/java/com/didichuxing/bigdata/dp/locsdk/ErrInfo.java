// Stand-in for the location SDK's error: a code and a message.
package com.didichuxing.bigdata.dp.locsdk;

public class ErrInfo {

    /** No location permission. */
    public static final int ERROR_NO_PERMISSION = 101;
    /** No location provider is on. */
    public static final int ERROR_NO_PROVIDER = 102;

    private final int errorCode;
    private final String errorMessage;

    public ErrInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
