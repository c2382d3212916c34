/* Stand-in for the sign-in SDK's store: keeps the signed-in token and account in memory; signing out drops them and tells the out-login listeners. */
package com.didi.unifylogin.store;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginStore {
    private static final LoginStore INSTANCE = new LoginStore();
    private final List<LoginListeners.OutLoginListener> outLoginListeners = new CopyOnWriteArrayList<>();
    private String token;
    private String uid;
    private int loginType;
    private String account;
    private String accountExtra;
    private long sessionId;

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountExtra(String accountExtra) {
        this.accountExtra = accountExtra;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void addOutLoginListener(LoginListeners.OutLoginListener listener) {
        outLoginListeners.add(listener);
    }

    public void logout() {
        token = null;
        uid = null;
        for (LoginListeners.OutLoginListener l : outLoginListeners) {
            l.onOutLogin();
        }
    }
}
