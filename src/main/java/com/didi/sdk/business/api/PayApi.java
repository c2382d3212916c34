package com.didi.sdk.business.api;

/** The pay entry: pays a trade through the payment SDK and tells listeners of pay results. */
public interface PayApi {

    /** What the app's pay set-up gives: the WeChat app id, terminal, host environment and theme. */
    interface PayConfig {
        String getWxAppId();

        String getTcTerminal();

        int getHostEnv();

        /** 1: the SDK's theme 1; anything else: theme 2. */
        int getTheme();
    }

    /**
     * Ends one performPay call; neither method carries a reason or data.
     */
    interface PayCallback {
        void onSuccess();

        void onFailure();
    }

    /** Told when an order is paid (from the pay push). */
    interface PayListener {
        void onPayResult(String oid, boolean paid, String msg);
    }

    void setStatusCallback(PayConfig config);

    void performPay(String outTradeId, int sourceType, String traceTag, PayCallback callback);

    void addListener(PayListener listener);

    void removeListener(PayListener listener);
}
