/*
 * Holds two launcher Activity classes in one eagerly created instance. init stores both, the
 * getters return whatever was stored last, and getTopActivity simply passes through to
 * AppContextProvider.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/** The app's launcher pages, set by the Application at its start. */
public final class LauncherPageProvider {

    private static final LauncherPageProvider INSTANCE = new LauncherPageProvider();

    private Class<? extends Activity> launcherPageClz;
    private Class<? extends Activity> innerLauncherPageClz;

    private LauncherPageProvider() {
    }

    public static LauncherPageProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Each call overwrites both classes. Before the first call, both getters return null.
     */
    public void init(Class<? extends Activity> launcherPage, Class<? extends Activity> innerLauncherPage) {
        this.launcherPageClz = launcherPage;
        this.innerLauncherPageClz = innerLauncherPage;
    }

    public Class<? extends Activity> getLauncherPageClz() {
        return launcherPageClz;
    }

    public Class<? extends Activity> getInnerLauncherPageClz() {
        return innerLauncherPageClz;
    }

    public FragmentActivity getTopActivity() {
        return AppContextProvider.getInstance().getTopActivity();
    }
}
