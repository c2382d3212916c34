/*
 * Tracks the Application and its top activity for the business modules. init stores the
 * Application and registers lifecycle callbacks. Created and resumed activities become the top
 * one, held weakly so it can still be collected, and a destroyed top is cleared. A count of
 * started activities moves AppStateManager between foreground and background as it leaves zero or
 * returns to it. The count and the top reference are plain fields, written by the main-thread
 * callbacks and read by isForeground and the getters.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * The Application and the activity on top. {@link #init} (from the Application's start) registers
 * the activity callbacks that keep the top activity and the count of started activities, which
 * tells whether the app is in the foreground.
 */
public final class AppContextProvider extends ContextProviderService implements ActivityService {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private Application app;
    private WeakReference<Activity> top = new WeakReference<>(null);
    private int startedCount;

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Returns early for the same Application, so the callbacks are not registered twice; a
        // second registration would count every start and stop twice.
        if (app == application) {
            return;
        }
        app = application;
        // Clears the top activity and the start count before tracking begins for the new
        // Application.
        top = new WeakReference<>(null);
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Marks an activity as top as soon as it is created, before it resumes.
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment means foreground is dispatched only when the count goes from 0 to
                // 1. For example, A starting (0 to 1) dispatches true, while B starting (1 to 2)
                // dispatches nothing.
                if (startedCount++ == 0) {
                    AppStateManager.getInstance().dispatch(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement means background is dispatched only when the last started activity
                // stops. Continuing the example, B stopping (2 to 1) is silent and A stopping (1
                // to 0) dispatches false.
                if (--startedCount == 0) {
                    AppStateManager.getInstance().dispatch(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the reference only if the destroyed activity is the current top, so
                // destroying a background activity keeps the resumed one.
                if (top.get() == activity) {
                    top = new WeakReference<>(null);
                }
            }
        });
    }

    @Override
    public Application getApp() {
        return app;
    }

    public Application getApplication() {
        return app;
    }

    public Context getContext() {
        return getAppContext();
    }

    public boolean isForeground() {
        // True while at least one activity sits between its started and stopped callbacks.
        return startedCount > 0;
    }

    /** The activity on top, or null when none is alive or it is not a FragmentActivity. */
    public FragmentActivity getTopActivity() {
        Activity activity = top.get();
        // A live top that is a plain Activity rather than a FragmentActivity also yields null.
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public FragmentActivity topActivity() {
        return getTopActivity();
    }

    public FragmentActivity getCurrentActivity() {
        return getTopActivity();
    }

    public FragmentActivity getTopFragmentActivity() {
        return getTopActivity();
    }

    public FragmentActivity getCurrentFragmentActivity() {
        return getTopActivity();
    }
}
