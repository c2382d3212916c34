package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** What the business pages ask of the host: the loading indicator and the activity on top. */
public final class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();

    private BusinessApi() {
    }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public void showLoading() {
        LoadingDialogManager.getInstance().showLoading();
    }

    public void hideLoading() {
        LoadingDialogManager.getInstance().hideLoading();
    }

    /**
     * Null when no FragmentActivity is on top. Callers check before using it.
     */
    public FragmentActivity currentActivity() {
        return AppContextProvider.getInstance().getTopActivity();
    }
}
