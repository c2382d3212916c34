package com.didi.sdk.business.core.carstatus.api.interfaces;

/** Hears the result of the face check an intercept asked for. */
public interface IDiFaceVerifyResultCallback {
    /**
     * true when the face check passed.
     */
    void onResult(boolean success);
}
