package com.didi.payment.base.net;

import android.content.Context;

import java.util.HashMap;

/**
 * The pay network's configuration.
 */
public class NetConfig {

    /** Gives the parameters every pay request carries and the sign-in the server may ask for. */
    public interface ParamsProvider {
        HashMap<String, Object> getCommonParams(Context context);

        /**
         * login() and isLoginRequired() take the caller's context, so the provider needs no stored
         * context.
         */
        void login(Context context);

        boolean isLoginRequired(Context context);
    }
}
