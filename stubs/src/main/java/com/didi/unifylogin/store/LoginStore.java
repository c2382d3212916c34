/* Stand-in for the sign-in SDK's store: keeps the signed-in token in memory. */
package com.didi.unifylogin.store;

public class LoginStore {
    private static final LoginStore INSTANCE = new LoginStore();
    private String token;

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
