package com.didi.sdk.business.api;

/** The business modules' loading indicator: {@link LoadingDialogManager}. */
public final class BusinessLoading {

    private BusinessLoading() {
    }

    /**
     * The same LoadingDialogManager that BusinessApi uses.
     */
    public static LoadingDialogManager getInstance() {
        return LoadingDialogManager.getInstance();
    }
}
