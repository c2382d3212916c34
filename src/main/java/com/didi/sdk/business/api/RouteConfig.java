package com.didi.sdk.business.api;

import android.app.Activity;

/** The app's page routes: the home page is the inner launcher page the Application set. */
public final class RouteConfig {

    private static final RouteConfig INSTANCE = new RouteConfig();

    private RouteConfig() {
    }

    public static RouteConfig getInstance() {
        return INSTANCE;
    }

    public Class<? extends Activity> getHomeActivityClass() {
        // Read on each call, so a later change of the launcher page is followed.
        return LauncherPageProvider.getInstance().getInnerLauncherPageClz();
    }
}
