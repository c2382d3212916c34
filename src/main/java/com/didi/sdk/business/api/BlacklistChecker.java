package com.didi.sdk.business.api;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Pages on which a kept broadcast order is not offered again when the app returns (e.g. a
 * full-screen flow the order card must not cover); marked by their Activity class.
 */
public final class BlacklistChecker {

    private static final BlacklistChecker INSTANCE = new BlacklistChecker();

    /**
     * Copy-on-write set: pages are added rarely and checked often, from any thread.
     */
    private final Set<Class<?>> pages = new CopyOnWriteArraySet<>();

    private BlacklistChecker() {
    }

    public static BlacklistChecker getInstance() {
        return INSTANCE;
    }

    public void add(Class<? extends Activity> page) {
        pages.add(page);
    }

    public boolean isBlacklisted(Activity activity) {
        // Matches the exact class, so a subclass of a listed page is not listed.
        return activity != null && pages.contains(activity.getClass());
    }
}
