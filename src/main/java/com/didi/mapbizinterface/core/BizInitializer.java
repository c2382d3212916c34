package com.didi.mapbizinterface.core;

import android.content.Context;

/**
 * Sets the map business layer up once with the application context.
 */
public class BizInitializer {
    private static final BizInitializer INSTANCE = new BizInitializer();
    /**
     * volatile lets getAppContext read without the lock.
     */
    private volatile Context appContext;

    public static BizInitializer getInstance() {
        return INSTANCE;
    }

    /** A later call keeps the first context. */
    public synchronized void init(Context context) {
        // A null context is ignored, so a later call can still set it.
        if (appContext == null && context != null) {
            // The application context, so an Activity passed in is not kept alive.
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Null until init has run with a non-null context.
     */
    public Context getAppContext() {
        return appContext;
    }
}
