package com.didi.sdk.business.api;

/** The log service the SDK modules name; it is the business logger. */
public final class LogService {

    private LogService() {
    }

    /**
     * Returns the same object as ApiLogger.getInstance().
     */
    public static ApiLogger getInstance() {
        return ApiLogger.getInstance();
    }
}
