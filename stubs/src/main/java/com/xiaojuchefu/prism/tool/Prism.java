package com.xiaojuchefu.prism.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Prism UI-event SDK (page and click recording sent to the Omega host): it
 * keeps the package name and host it is given and, once started, records each page the user
 * comes to in the log, tagged with them. Nothing is uploaded.
 */
public final class Prism {

    private static final String TAG = "Prism";

    private static String packageName;
    private static String omegaHost;
    private static Application.ActivityLifecycleCallbacks pageRecorder;

    private Prism() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static void setOmegaHost(String host) {
        omegaHost = host;
    }

    public static synchronized void init(Application app) {
        if (pageRecorder != null) {
            return;
        }
        pageRecorder = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                Log.i(TAG, packageName + " page " + activity.getClass().getName() + " -> " + omegaHost);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        app.registerActivityLifecycleCallbacks(pageRecorder);
    }
}
