package com.peltelin.driver.app;

import android.app.Application;

/**
 * The app's Application: it sets the program going. Its callers reach it as
 * {@code DriverApplication.getInstance()}.
 */
public class DriverApplication extends Application {

    private static DriverApplication instance;

    public static DriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.didi.sdk.tools.utils.ktx.AppContextHolderKt.setupAppContext(this);
    }
}
