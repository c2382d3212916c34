/*
 * Tracks whether the app is in the foreground by counting activities that have started but not yet
 * stopped, and keeps every activity that is created and not yet destroyed in creation order.
 * `init` registers the lifecycle callbacks, and nothing is tracked until it runs. The count's
 * moves from 0 to 1 and from 1 to 0 update both the static flag and the instance state, then
 * notify listeners. `getTopActivity` reads the activity list from its newest end.
 */
package com.peltelin.driver.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.didi.sdk.business.api.RouteConfig;
import com.didi.sdk.tools.utils.ForegroundUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 管理 Activity 生命周期，提供前后台状态变化监听
 */
public class ActivityLifecycleManager {

    private static final String TAG = "ActivityLifecycleManager";

    /**
     * Static mirror of the instance state, written together with it by the callbacks; false until
     * the first activity starts.
     */
    private static boolean isAppInForeground = false;

    public interface ForegroundStateListener {
        int STATE_FOREGROUND = 1;
        /**
         * Evaluates to 2, one past `STATE_FOREGROUND`.
         */
        int STATE_BACKGROUND = STATE_FOREGROUND + 1;

        /**
         * 前后台状态变化时回调
         *
         * @param newState STATE_FOREGROUND / STATE_BACKGROUND
         */
        void onForegroundStateChanged(int newState);
    }

    /**
     * No-op base, so the subclass overrides only the hooks it needs.
     */
    private static class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
    }

    /**
     * Stays 0 until the first dispatch, so before any activity starts both `isForeground` and
     * `isBackground` return false.
     */
    private int foregroundState;

    /**
     * Copy-on-write set: adding a listener twice keeps one entry, and iteration never sees a
     * concurrent change.
     */
    private Set<ForegroundStateListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Newest activity is last; `getTopActivity` relies on this order.
     */
    private List<Activity> activities = new CopyOnWriteArrayList<>();

    private ForegroundCallbacks activityCallbacks;

    /**
     * The holder class is initialised on the first `getInstance` call, which creates the singleton
     * lazily and thread-safely.
     */
    private static class InstanceHolder {
        static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    }

    public static ActivityLifecycleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ActivityLifecycleManager() {
    }

    /**
     * Synchronized null check registers the callbacks only once; the `Application` passed to any
     * later call is ignored.
     */
    public synchronized void init(Application app) {
        if (activityCallbacks == null) {
            activityCallbacks = new ForegroundCallbacks();
            app.registerActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    public void addListener(ForegroundStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ForegroundStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void dispatchForegroundState(int foregroundState) {
        // Stored before notifying, so a listener that queries `isForeground` sees the new state.
        this.foregroundState = foregroundState;

        // Iterates a snapshot, so a listener may add or remove listeners without affecting this
        // round.
        for (ForegroundStateListener listener : new ArrayList<>(listeners)) {
            listener.onForegroundStateChanged(foregroundState);
        }
    }

    private class ForegroundCallbacks extends EmptyActivityCallbacks {

        /**
         * Example: A starts (0→1, foreground), B starts (1→2), A stops (2→1, no event), B stops
         * (1→0, background).
         */
        private int mCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            Log.d(TAG, "onActivityStarted " + activity.getClass().getSimpleName() + ", mCount = " + mCount);
            // Post-increment tests the old value, so only the 0→1 step dispatches.
            if (mCount++ == 0) {
                Log.d(TAG, "进前台");
                isAppInForeground = true;
                dispatchForegroundState(ForegroundStateListener.STATE_FOREGROUND);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            Log.d(TAG, "onActivityStopped " + activity.getClass().getSimpleName() + ", mCount = " + mCount);
            // Post-decrement tests the old value, so only the 1→0 step dispatches.
            if (1 == mCount--) {
                Log.d(TAG, "进后台");
                isAppInForeground = false;
                dispatchForegroundState(ForegroundStateListener.STATE_BACKGROUND);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            activities.remove(activity);
        }
    }
    
    /**
     * 获取当前最顶层的 Activity（非 Home、非排除项）
     */
    public Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // Walks from newest to oldest and skips the exact home activity class (subclasses are not
        // skipped) and any activity `ForegroundUtils` excludes; returns null if every activity is
        // skipped.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == RouteConfig.getInstance().getHomeActivityClass()) {
                continue;
            }
            if (ForegroundUtils.isExcludedActivity(activity)) {
                continue;
            }
            return activity;
        }
        return null;
    }

    public List<Activity> getActivities() {
        // Returns the live tracking list, so a caller's changes alter what `getTopActivity` sees.
        return activities;
    }

    public boolean isForeground() {
        return foregroundState == ForegroundStateListener.STATE_FOREGROUND;
    }

    public boolean isBackground() {
        return foregroundState == ForegroundStateListener.STATE_BACKGROUND;
    }

    /**
     * 静态方法判断 App 是否在前台（不需要 ActivityLifecycleManager 实例）
     */
    public static boolean isAppInForegroundState() {
        // Reads the static flag, so it needs no instance but reports false until callbacks have
        // run.
        return isAppInForeground;
    }
}
