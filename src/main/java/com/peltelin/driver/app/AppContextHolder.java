package com.peltelin.driver.app;

import android.content.Context;

/** The app's context for code that holds no context of its own. */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return DriverApplication.getInstance();
    }
}
