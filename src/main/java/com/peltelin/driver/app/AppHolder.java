/*
 * A static pass-through to ApiConfig's debuggable flag; the private constructor prevents
 * instances.
 */
package com.peltelin.driver.app;

import com.didi.sdk.business.api.ApiConfig;

/** The app's build facts. */
public final class AppHolder {

    private AppHolder() {
    }

    public static boolean isDebuggable() {
        return ApiConfig.getInstance().isDebuggable();
    }
}
