/* Stand-in for the sign-in SDK's helpers (com.didi.unifylogin.utils): clearing the session drops the token. */
package com.didi.unifylogin.utils;

import com.didi.unifylogin.store.LoginStore;

public final class LoginUtils {

    private LoginUtils() {
    }

    public static void clearSession() {
        LoginStore.getInstance().setToken(null);
    }
}
