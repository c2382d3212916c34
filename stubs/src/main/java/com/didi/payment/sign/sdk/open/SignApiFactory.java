// Stand-in for the wallet sign SDK's API factory (see ISignApi): one API for the process.
package com.didi.payment.sign.sdk.open;

public final class SignApiFactory {
    private static final ISignApi API = new ISignApi() {
    };

    private SignApiFactory() {
    }

    public static ISignApi getSignApi() {
        return API;
    }
}
