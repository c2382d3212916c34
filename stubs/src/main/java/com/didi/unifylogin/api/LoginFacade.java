/*
 * Stand-in for the sign-in SDK's facade (com.didi.unifylogin.api.LoginFacade). Sign-in is a server:
 * its pages open as a plain screen (OneLoginActivity: a typed phone number gives a ticket), the token
 * set is kept by LoginStore, flows that need the server (phone or password update, multi-factor
 * check) end as cancelled or failed.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

public final class LoginFacade {

    private static final Action ACTION = new Action();
    private static final Info INFO = new Info();
    private static final TokenStore TOKEN_STORE = new TokenStore();
    private static final Function FUNCTION = new Function();

    private LoginFacade() {
    }

    public static Action getAction() {
        return ACTION;
    }

    public static Info getInfo() {
        return INFO;
    }

    public static TokenStore getTokenStore() {
        return TOKEN_STORE;
    }

    public static Function getFunction() {
        return FUNCTION;
    }

    static void open(Context context, int loginType) {
        Intent intent = new Intent(context, OneLoginActivity.class).putExtra("login_type", loginType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static final class Action {
        public void startLogin(Context context) {
            open(context, 0);
        }

        /** From a page, the sign-in page's result (RESULT_OK once signed in) goes back to it. */
        public void startLoginForResult(Context context, int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(new Intent(context, OneLoginActivity.class).putExtra("login_type", 0), requestCode);
            } else {
                open(context, 0);
            }
        }

        public void startDirectLogin(Context context) {
            open(context, 0);
        }

        public void startLoginByType(Context context, int loginType) {
            open(context, loginType);
        }

        public void updatePhone(Context context, LoginListeners.UpdatePhoneListener listener) {
            listener.onCancel();
        }

        public void updatePassword(Context context, LoginListeners.UpdatePasswordListener listener) {
            listener.onCancel();
        }

        public void startMultiFactorVerify(Context context, int type, String token, LoginListeners.MultiFactorVerifyListener listener) {
            listener.onFailure(new IllegalStateException("no sign-in server"));
        }
    }

    public static final class Info {
        /** 1 signed in, 0 not. */
        public int getLoginStatus() {
            return isLoginNow() ? 1 : 0;
        }

        public boolean isLoginNow() {
            return LoginStore.getInstance().getToken() != null;
        }

        public void setPhone(String phone) {
            LoginStore.getInstance().setAccount(phone);
        }

        /** Only sign-in by phone code (type 0) is offered. */
        public boolean supportsLoginType(int loginType) {
            return loginType == 0;
        }
    }

    public static final class TokenStore {
        public void setToken(String token) {
            LoginStore.getInstance().setToken(token);
        }
    }

    public static final class Function {
        public void startRegister(Context context) {
            open(context, 0);
        }

        public void addOutLoginListener(LoginListeners.OutLoginListener listener) {
            LoginStore.getInstance().addOutLoginListener(listener);
        }
    }
}
