package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Gives the Application; {@link AppContextProvider} is the one implementation. */
public abstract class ContextProviderService {

    public static ContextProviderService getInstance() {
        return AppContextProvider.getInstance();
    }

    public abstract Application getApp();

    public Context getAppContext() {
        // getApp must not give null here, or this throws NullPointerException.
        return getApp().getApplicationContext();
    }
}
