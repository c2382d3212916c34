package com.didi.sdk.business.api;

import android.app.Activity;

/** Hands the permission service the page a request is shown on. */
public interface Provider {
    /**
     * The page a request is shown on; StateEvents keeps this provider through setProvider.
     */
    Activity getActivity();
}
