package com.didi.sdk.business.api;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells the app's order pages apart: the grab-order (kf) pages that offer orders and the
 * order-taking (hh) pages that serve one. Pages are marked by their Activity class.
 */
public final class PageChecker {

    private static final PageChecker INSTANCE = new PageChecker();

    /**
     * Copy-on-write sets fit rare adds and frequent checks from any thread.
     */
    private final Set<Class<?>> kfPages = new CopyOnWriteArraySet<>();
    private final Set<Class<?>> hhPages = new CopyOnWriteArraySet<>();

    public static PageChecker getInstance() {
        return INSTANCE;
    }

    public void addKfPage(Class<? extends Activity> page) {
        // Adding the same class twice does no harm; the set keeps one.
        kfPages.add(page);
    }

    public void addHhPage(Class<? extends Activity> page) {
        hhPages.add(page);
    }

    public boolean isKfPage(Activity activity) {
        // Only the exact class matches, so a subclass of a registered page does not count. Null is
        // never a page.
        return activity != null && kfPages.contains(activity.getClass());
    }

    public boolean isHhPage(Activity activity) {
        return activity != null && hhPages.contains(activity.getClass());
    }
}
