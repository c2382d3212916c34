/* Stand-in for the sign-in SDK's account API (com.didi.unifylogin.api.LoginApi): the signed-in uid LoginStore keeps. */
package com.didi.unifylogin.api;

import com.didi.unifylogin.store.LoginStore;

public final class LoginApi {

    private static final LoginApi INSTANCE = new LoginApi();

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return LoginStore.getInstance().getUid();
    }
}
