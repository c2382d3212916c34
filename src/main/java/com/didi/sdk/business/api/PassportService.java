package com.didi.sdk.business.api;

import android.app.Activity;

/** The sign-in service's contracts. */
public interface PassportService {

    /** Hears how a multi-factor check ended. */
    interface VerifyCallback {
        void onCancel();

        void onFailure();

        /**
         * Only success carries an Activity; cancel and failure carry nothing.
         */
        void onSuccess(Activity activity);
    }
}
