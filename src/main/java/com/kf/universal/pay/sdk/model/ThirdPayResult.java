package com.kf.universal.pay.sdk.model;

/** What a third-party pay SDK answered, as its pay method dispatches it. */
public final class ThirdPayResult {
    /**
     * Success is 0 and the two failures are negative. dispatchResult passes these on as they are.
     */
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = -1;
    public static final int PAY_CANCEL = -2;

    private ThirdPayResult() {
    }
}
