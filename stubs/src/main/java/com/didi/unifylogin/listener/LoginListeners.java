/* Stand-in for the sign-in SDK's listeners (com.didi.unifylogin.listener). */
package com.didi.unifylogin.listener;

import android.app.Activity;

public final class LoginListeners {

    private LoginListeners() {
    }

    public interface UpdatePhoneListener {
        void onCancel();

        void onSuccess(Activity reuseLogin);
    }

    public interface UpdatePasswordListener {
        void onCancel();

        void onSuccess(Activity reuseLogin);
    }

    public interface MultiFactorVerifyListener {
        void onCancel();

        void onFailure(Exception e);

        void onSuccess(Activity reuseLogin);
    }

    /** Told when the driver is signed out. */
    public interface OutLoginListener {
        void onOutLogin();
    }
}
